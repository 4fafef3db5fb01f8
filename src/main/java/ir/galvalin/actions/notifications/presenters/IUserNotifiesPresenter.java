package ir.galvalin.actions.notifications.presenters;

import ir.galvalin.actions.notifications.views.UserNotifiesAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

import java.util.List;

/**
 * Joins list paging, pull to refresh and the adapter's row and link clicks.
 */
public interface IUserNotifiesPresenter extends IBaseListPresenter, IRefreshablePresenter, UserNotifiesAdapter.IEventListener {

    /**
     * Receives the adapter positions the user has seen; the unseen notifications among them are
     * marked as seen.
     */
    void sendSetSeenRequest(List<Integer> positions);
}
