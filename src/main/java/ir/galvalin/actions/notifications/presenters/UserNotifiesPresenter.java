/*
 * Drives the notifications page. BaseListPresenter loads and pages the list with the request
 * parameters built here, and both pull to refresh and new notification pushes reload the first
 * page. sendSetSeenRequest turns the row positions the view reports into one seen request. Model
 * calls use RxJava 1 subscribers while the push bus uses RxJava 2, which is why there are two
 * AndroidSchedulers imports. Row and link taps become navigation on the view.
 */
package ir.galvalin.actions.notifications.presenters;

import ir.galvalin.actions.notifications.models.IUserNotifiesModel;
import ir.galvalin.actions.notifications.views.IUserNotifiesView;
import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.UserNotify;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UserNotifiesResponse;
import ir.galvalin.events.reactivex.RxBuses;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Pages through the current user's notifications, reloads them on pull to refresh and when a new
 * notification is pushed, and marks the ones the user has seen.
 */
public class UserNotifiesPresenter extends BaseListPresenter<UserNotify, UserNotifiesResponse, IUserNotifiesView, IUserNotifiesModel>
        implements IUserNotifiesPresenter {

    public UserNotifiesPresenter(IUserNotifiesView view, IUserNotifiesModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // count is the page size held by the base presenter. The offset is set separately after
        // each load.
        params.put("count", getCount().toString());
        return params;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // A notification pushed while the app is in the foreground reloads the list.
        untilDispose(RxBuses.newNotificationBus.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onPullToRefresh(), Timber::e));
    }

    /**
     * Reloads the first page and shows it in place of the loaded ones, so paging restarts.
     */
    @Override
    public void onPullToRefresh() {
        // Assigned to the inherited subscription field, replacing the subscription it held.
        subscription = getModel().getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<UserNotifiesResponse>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext even when the response carried no items, so the
                        // refresh indicator always ends on success.
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        getView().onRefreshError();
                    }

                    @Override
                    public void onNext(ResponseBase<UserNotifiesResponse> response) {
                        // A response without data or items leaves the current rows and offset as
                        // they were.
                        if (response.getData() != null && response.getData().getItems() != null) {
                            getView().showData(response.getData());
                            // Offset becomes the number of rows just shown, so paging carries on
                            // after them: a page of 20 rows sets it to 20.
                            setOffset(response.getData().getItems().size());
                        }
                    }
                });
    }

    @Override
    public void sendSetSeenRequest(List<Integer> positions) {
        // Without an adapter there are no rows to read positions from.
        DefaultRecyclerViewAdapter adapter = getView().getAdapter();
        if (adapter == null)
            return;
        List<IBaseAdapterItem> items = adapter.getItems();
        List<String> eventIds = new ArrayList<>();
        for (int position : positions) {
            // Positions past the end and rows that are not notifications, such as a progress row,
            // are skipped. With 3 rows, positions 0, 1 and 5 check only 0 and 1.
            if (position < items.size() && items.get(position) instanceof UserNotify) {
                UserNotify userNotify = (UserNotify) items.get(position);
                // The row is marked and redrawn before the request is sent, so a repeated position
                // or a later report of the same row adds its event ids only once.
                if (!userNotify.isSeen()) {
                    eventIds.addAll(userNotify.getEventIds());
                    userNotify.setIsSeen(true);
                    adapter.notifyItemChanged(position);
                }
            }
        }
        // Nothing new was seen, so there is nothing to tell the server.
        if (eventIds.isEmpty())
            return;
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("event_ids", StringUtils.joinStringsByComma(eventIds));
        // Errors are only logged, and the rows stay marked as seen.
        getModel().setSeen(params)
                .subscribe(new Subscriber<ResponseBase<UserNotifiesResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(ResponseBase<UserNotifiesResponse> response) {
                    }
                });
    }

    /**
     * The instructions row opens the instructions screen; any other row opens the object its first
     * event acts on (its uri_object: the liked or commented topic...).
     */
    @Override
    public void onNotifyClick(UserNotify userNotify) {
        // The instructions row is recognised by its view type, not by its events.
        if (userNotify.getViewType() == DefaultRecyclerViewAdapter.INSTRUCTIONS_ITEM) {
            getView().beginInstructionsActivity();
        } else if (!Utils.isNullOrEmpty(userNotify.getEvents())) {
            // A notification without events opens nothing.
            getView().onUriClick(userNotify.getEvents().get(0).getUriObject());
        }
    }

    @Override
    public void onUriClick(String uri) {
        getView().onUriClick(uri);
    }
}
