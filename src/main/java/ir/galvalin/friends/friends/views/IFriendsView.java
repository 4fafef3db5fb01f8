/*
 * Lists what the friends presenter asks of its screen beyond the base list view: opening a friend,
 * showing the remove dialog with prepared listeners, switching a row's button state by position,
 * and showing the empty-list message.
 */
package ir.galvalin.friends.friends.views;

import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.friends.friends.presenters.FriendsPresenter;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IFriendsView extends IBaseListView<Friend, FriendsResponse>{
    void goToFriend(String id);

    void showDialogOnRemoveFromFriendsClick(FriendsPresenter.OnComplainClickListener complainListener,
                                            FriendsPresenter.OnRemoveClickListener removeListener);

    void reloadStateButton(String state, int position);

    void showNoFriendsPlaceholder();
}
