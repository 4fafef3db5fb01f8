/*
 * Joins the list presenter contract with the adapter's row events, so one presenter object can be
 * handed to the adapter as its listener.
 */
package ir.galvalin.friends.friends.presenters;

import ir.galvalin.friends.friends.views.FriendsAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;


public interface IFriendsPresenter extends IBaseListPresenter, FriendsAdapter.IEventListener
{
}
