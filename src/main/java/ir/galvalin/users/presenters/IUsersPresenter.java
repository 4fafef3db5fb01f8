/*
 * Presenter contract for a user list: paging from the base list presenter, adapter taps, and
 * handling the result when an add-friend tap goes through guest mode.
 */
package ir.galvalin.users.presenters;

import android.content.Intent;

import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.users.views.UsersAdapter;

public interface IUsersPresenter extends IBaseListPresenter, UsersAdapter.IEventListener
{
  int ADD_FRIEND_FROM_GUEST_MODE_REQUEST = 222;
  boolean onAddFriendFromGuestModeResult(int requestCode, int resultCode, Intent data);
}
