/*
 * View contract for a paged user list: it gives the presenter the request uri and the list kind,
 * and shows a placeholder text from a string resource.
 */
package ir.galvalin.users.views;

import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IUsersView extends IBaseListView<User, UsersResponse>, IBaseMainView<UsersResponse> {
    String getUri();

    int getUsersType();

    void showPlaceholder(int stringResId);
}
