package ir.galvalin.friends.outcoming.view;

import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IOutcomingView extends IBaseListView<Friend, FriendsResponse> {
  void goToFriend(String userId);
  /**
   * Shown when the first page of outgoing requests comes back empty.
   */
  public void showNoRequestsPlaceholder();
}
