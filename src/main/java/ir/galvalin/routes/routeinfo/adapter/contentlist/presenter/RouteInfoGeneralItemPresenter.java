/*
 * Presents the general row of the route info list. When the row is attached, it loads the route's
 * places and writes their names into the row as addresses. A like button click sends a like or
 * unlike, then flips the row's like state and count. Both paths read and write the row through the
 * content accessor at the given position, and both subscriptions are handed to untilDispose. The
 * more and report clicks only forward to the row's view holder.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.routes.place.Place;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoGeneralItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoGeneralItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseDelegatePresenter;
import ir.galvalin.ui.custom.recyclerview.delegate.IAdapterContentAccessor;

import org.apache.commons.collections4.IteratorUtils;

import timber.log.Timber;

public final class RouteInfoGeneralItemPresenter
        extends
        BaseDelegatePresenter<RouteInfoGeneralItem, IViewRouteInfoModel, RouteInfoGeneralItemViewHolder>
        implements IRouteInfoGeneralItemPresenter {

    public RouteInfoGeneralItemPresenter(
            IAdapterContentAccessor<RouteInfoGeneralItem, RouteInfoGeneralItemViewHolder> contentAccessor,
            IViewRouteInfoModel model) {
        super(contentAccessor, model);
    }

    @Override
    public void onAttach(int position, RouteInfoGeneralItem item) {
        super.onAttach(position, item);

        // The builder copies the item as it stands now. The final write puts this copy back at the
        // position, with the like state and count current at that time and with the addresses
        // added if they loaded.
        RouteInfoGeneralItem.Builder builder = contentAccessor.getItem(position).toBuilder();
        // Places map to their names in the order the list gives them, so an empty list sets an
        // empty address list.
        untilDispose(
                model.getPlaces(item.routePlaceIds(), false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(() -> {
                            // doAfterTerminate runs after success or error, so the row is written
                            // back either way; on error the copy keeps the addresses it already
                            // had. Reading the like fields again here keeps a like click that
                            // finished while places loaded from being undone by the older copy.
                            RouteInfoGeneralItem current = contentAccessor.getItem(position);
                            contentAccessor.updateItem(position, builder
                                    .setLikedThatRoute(current.likedThatRoute())
                                    .setLikeCount(current.likeCount())
                                    .build());
                        })
                        .subscribe(
                                places -> builder
                                        .setRouteAddresses(
                                                IteratorUtils.toList(
                                                        IteratorUtils.transformedIterator(
                                                                places.iterator(),
                                                                Place::name))
                                        ),
                                Timber::e));
    }

    @Override
    public void onLikeButtonClick(int position, RouteInfoGeneralItem item) {
        // The new state is built from the item passed in and is only written after the request
        // completes, on the main thread. If the request fails, the error is logged and the row
        // keeps its old state. Example: liked with count 5 becomes not liked with 4, and not liked
        // with 5 becomes liked with 6.
        RouteInfoGeneralItem.Builder builder = item.toBuilder();
        Completable action;

        if (item.likedThatRoute()) {
            builder.setLikedThatRoute(false)
                    .setLikeCount(item.likeCount() - 1L);
            action = model.unlike(item.routeUri());
        } else {
            builder.setLikedThatRoute(true)
                    .setLikeCount(item.likeCount() + 1L);
            action = model.like(item.routeUri());
        }

        untilDispose(action
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> contentAccessor.updateItem(position, builder.build()),
                        Timber::e));
    }

    @Override
    public void onMoreButtonClick(int position, RouteInfoGeneralItem item) {
        contentAccessor.getView(position).showMenu();
    }

    @Override
    public void onReportClick(int position, RouteInfoGeneralItem item) {
        // The route's uri goes to the view holder, which opens the report screen for it.
        contentAccessor.getView(position).navigateToReportPostScreen(item.routeUri());
    }
}
