/*
 * Fills the stats row of the route info list on attach. It asks the model for the route's tracks
 * with their stats and users, passing AVATAR_COUNT as a long, then writes the total track count
 * and a list of example users into the row. The row is read again at the position when the result
 * arrives on the main thread, so only those two fields change. An error is logged and leaves the
 * row as it was.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoStatsItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoStatsItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseDelegatePresenter;
import ir.galvalin.ui.custom.recyclerview.delegate.IAdapterContentAccessor;

import org.apache.commons.collections4.IteratorUtils;

import timber.log.Timber;

public final class RouteInfoStatsItemPresenter
        extends
        BaseDelegatePresenter<RouteInfoStatsItem, IViewRouteInfoModel, RouteInfoStatsItemViewHolder>
        implements IRouteInfoStatsItemPresenter {

    /**
     * Passed to the model as a long and to IteratorUtils.toList as its size estimate, which only
     * sets the list's starting capacity and does not cut the list.
     */
    private static final int AVATAR_COUNT = 3;

    public RouteInfoStatsItemPresenter(
            IAdapterContentAccessor<RouteInfoStatsItem, RouteInfoStatsItemViewHolder> contentAccessor,
            IViewRouteInfoModel model) {
        super(contentAccessor, model);
    }

    @Override
    public void onAttach(int position, RouteInfoStatsItem item) {
        super.onAttach(position, item);

        untilDispose(model.getTracksWithStatsAndUsers(item.routeUri(), (long) AVATAR_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tracksAndUsers -> {
                            // Each track's user becomes a name, avatar and city entry, with its id
                            // parsed from text by Long.parseLong; a non-numeric id throws there
                            // and the row is not updated. The count comes from trackCount, not
                            // from the size of the example list.
                            contentAccessor.updateItem(
                                    position,
                                    contentAccessor.<RouteInfoStatsItem>getItem(position)
                                            .toBuilder()
                                            .setTrackedUserCount(tracksAndUsers.trackCount())
                                            .setExampleTrackedUsers(
                                                    IteratorUtils.toList(
                                                            IteratorUtils.transformedIterator(
                                                                    tracksAndUsers.data().iterator(),
                                                                    trackWithStats ->
                                                                            IViewRouteInfoModel.UserNameAvatarCity.create(
                                                                                    Long.parseLong(
                                                                                            trackWithStats.user().getUserId()),
                                                                                    trackWithStats.user().getUri(),
                                                                                    trackWithStats.user().getName(),
                                                                                    trackWithStats.user().getAvatar(),
                                                                                    trackWithStats.user().getCityName())),
                                                            AVATAR_COUNT))
                                            .build());
                        },
                        Timber::e));
    }
}
