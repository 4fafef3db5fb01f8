package ir.galvalin.actions.notifications.views;

import ir.galvalin.api.entities.UserNotify;
import ir.galvalin.api.entities.responses.UserNotifiesResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;
import ir.galvalin.ui.mvp.view.IRefreshable;

/**
 * The notifications list the presenter drives: pages of UserNotify items, pull to refresh, and
 * opening the instructions screen.
 */
public interface IUserNotifiesView extends IBaseListView<UserNotify, UserNotifiesResponse>,
        IRefreshable<UserNotifiesResponse>, IBaseMainView<UserNotifiesResponse> {

    void beginInstructionsActivity();

    /**
     * Null until the first page has been shown.
     */
    UserNotifiesAdapter getAdapter();
}
