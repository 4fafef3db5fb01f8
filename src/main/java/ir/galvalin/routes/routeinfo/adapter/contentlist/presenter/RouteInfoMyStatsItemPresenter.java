/*
 * Fills the user's own stats row of the route info list from three independent model loads started
 * on attach: the current user's avatar, city and name; the latest stats of that user on this
 * route; and the route's ratings. Each load, on the main thread, reads the row as it stands at the
 * position and replaces only its own fields, so the three can finish in any order without undoing
 * each other. A failed load is logged and leaves its fields as they were.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.routes.Metrics;
import ir.galvalin.api.entities.routes.Rating;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMyStatsItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoMyStatsItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseDelegatePresenter;
import ir.galvalin.ui.custom.recyclerview.delegate.IAdapterContentAccessor;

import timber.log.Timber;

public class RouteInfoMyStatsItemPresenter
        extends
        BaseDelegatePresenter<RouteInfoMyStatsItem, IViewRouteInfoModel, RouteInfoMyStatsItemViewHolder>
        implements IRouteInfoMyStatsItemPresenter {

    public RouteInfoMyStatsItemPresenter(
            IAdapterContentAccessor<RouteInfoMyStatsItem, RouteInfoMyStatsItemViewHolder> contentAccessor,
            IViewRouteInfoModel model) {
        super(contentAccessor, model);
    }

    @Override
    public void onAttach(
            int position,
            RouteInfoMyStatsItem item) {
        super.onAttach(position, item);

        // The three calls only subscribe, so none waits for the others, and their order here does
        // not fix the order of the updates.
        getUserInfo(position);
        getStats(position, item);
        getRatings(position, item);
    }

    private void getUserInfo(int position) {
        untilDispose(
                model.getAvatarAndNameForCurrentUser()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                user -> {
                                    // Only avatar, city and user name are set; the user uri and
                                    // the other fields already in the row stay as they are.
                                    contentAccessor.updateItem(
                                            position,
                                            contentAccessor.<RouteInfoMyStatsItem>getItem(position)
                                                    .toBuilder()
                                                    .setSelfAvatar(user.avatar())
                                                    .setSelfCity(user.city())
                                                    .setSelfUserName(user.userName())
                                                    .build());
                                },
                                Timber::e));
    }

    private void getStats(
            int position,
            RouteInfoMyStatsItem item) {
        // Stats are looked up by the row's own user uri and route uri, so the row must carry both
        // before it is attached.
        untilDispose(
                model.getLatestRouteStats(
                        item.selfUserUri(),
                        item.routeUri())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                trackStats -> {
                                    Metrics metrics = trackStats.metrics();

                                    // Acceleration takes the maximum forward acceleration, and the
                                    // left and right slopes take the maximum lean angles. The
                                    // timestamp is in seconds and the row wants milliseconds:
                                    // 1,500 s becomes 1,500,000 ms, with 1000L keeping the product
                                    // in long arithmetic.
                                    contentAccessor.updateItem(
                                            position,
                                            contentAccessor.<RouteInfoMyStatsItem>getItem(position)
                                                    .toBuilder()
                                                    .setAverageSpeed(metrics.averageSpeed())
                                                    .setTurnCount(metrics.turnCount())
                                                    .setMaxSpeed(metrics.maxSpeed())
                                                    .setJumpHeight(metrics.jumpHeight())
                                                    .setJumpLength(metrics.jumpLength())
                                                    .setAcceleration(metrics.maxForwardAcceleration())
                                                    .setSlopeDegreesLeft(metrics.maxLeftLeanAngle())
                                                    .setSlopeDegreesRight(metrics.maxRightLeanAngle())
                                                    .setTrackDate(trackStats.timestamp() * 1000L) // second to millis
                                                    .build());
                                },
                                Timber::e));
    }

    private void getRatings(
            int position,
            RouteInfoMyStatsItem item) {
        untilDispose(
                model.getRatingsForRoute(item.routeUri())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                ratings -> {
                                    // Each value starts as null and stays null when no rating of
                                    // that type comes back. Null is also what gets written, so an
                                    // empty list clears all three evaluations in the row.
                                    Float difficulty = null,
                                            surface = null,
                                            scenery = null;
                                    // If two ratings share a type, the later one in the list wins.
                                    for (Rating rating : ratings) {
                                        switch (rating.type()) {
                                            case ROUTE_DIFFICULTY:
                                                difficulty = rating.rating();
                                                break;

                                            case ROUTE_SURFACE:
                                                surface = rating.rating();
                                                break;

                                            case ROUTE_SCENERY:
                                                scenery = rating.rating();
                                                break;

                                            default:
                                                // Other types are logged and skipped; they stop
                                                // neither the loop nor the update.
                                                Timber.e(
                                                        "unsupported rating type: %s",
                                                        rating.type().toString());
                                                break;
                                        }
                                    }

                                    contentAccessor.updateItem(
                                            position,
                                            contentAccessor.<RouteInfoMyStatsItem>getItem(position)
                                                    .toBuilder()
                                                    .setEvaluationDifficulty(difficulty)
                                                    .setEvaluationSurface(surface)
                                                    .setEvaluationScenery(scenery)
                                                    .build());
                                },
                                Timber::e));
    }
}
