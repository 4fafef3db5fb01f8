/*
 * Contract the friend picker view fulfils. It covers the empty-state placeholders and handing the
 * chosen user back, using the result codes and extra keys declared here.
 */
package ir.galvalin.actions.messages.new_conversation.views;

import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface INewConversationView extends IBaseListView<User, UsersResponse> {
    int SEARCH_USER = 1;
    int SEARCH_USER_RESPONSE_SELECTED = 11;
    int SEARCH_USER_RESPONSE_NOT_SELECTED = 12;

    String USER_URI_KEY = "USER_URI_KEY";
    String USER_NAME_KEY = "USER_NAME_KEY";

    void showNoFriendsPlaceholder();

    void showNoResultsPlaceholder();

    void hideNoResultsPlaceholder();

    void onItemClick(String uri,  String displayableName);
}
