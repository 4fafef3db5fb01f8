package ir.galvalin.friends.incoming.views;

import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IIncomingView extends IBaseListView<Friend, FriendsResponse> {
    void goToFriend(String userId);

    /**
     * Shown when the first page of incoming requests comes back empty.
     */
    void showNoRequestsPlaceholder();
}
