/*
 * Presents the map row of the route info list in two rounds of updates. On attach it asks the
 * model for directions through the row's points and writes the points with that line into the row.
 * It then takes the device location once, reloads the same points by id with that latitude and
 * longitude, and writes them in with the same line. Each write goes through updateData, which
 * keeps the row's other fields. The subscription is handed to untilDispose and its result is
 * ignored; an error at any step is logged.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMapItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoMapItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseDelegatePresenter;
import ir.galvalin.ui.custom.recyclerview.delegate.IAdapterContentAccessor;
import ir.galvalin.utils.LocationUtils;

import java.util.List;

import org.apache.commons.collections4.IteratorUtils;

import timber.log.Timber;

public final class RouteInfoMapItemPresenter
        extends
        BaseDelegatePresenter<RouteInfoMapItem, IViewRouteInfoModel, RouteInfoMapItemViewHolder>
        implements IRouteInfoMapItemPresenter {

    public RouteInfoMapItemPresenter(
            IAdapterContentAccessor<RouteInfoMapItem, RouteInfoMapItemViewHolder> contentAccessor,
            IViewRouteInfoModel model) {
        super(contentAccessor, model);
    }

    @Override
    public void onAttach(int position, RouteInfoMapItem item) {
        super.onAttach(position, item);

        // The first update runs before the location step, so the line is already written even if
        // the location or the second points load fails.
        untilDispose(
                model.getDirectionsForPoints(item.points())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(polyLine -> updateData(
                                position,
                                new Pair<>(item.points(),
                                        polyLine)))
                        .flatMap(polyLine -> tryWithLocation(
                                position,
                                item,
                                polyLine))
                        .subscribe(
                                ret -> {
                                },
                                Timber::e));
    }

    private Single<List<Point>> tryWithLocation(
            int position,
            RouteInfoMapItem item,
            List<LatLng> polyLine) {

        // The context comes from the view holder at the position, so a view must still be bound
        // there when the directions arrive. Point ids are taken in the row's order.
        return LocationUtils.getLocationOnce(getContext(position))
                .flatMap(
                        location -> {
                            return model.getPoints(
                                    IteratorUtils.toList(
                                            IteratorUtils.transformedIterator(
                                                    item.points().iterator(),
                                                    Point::pointId)),
                                    location.getLatitude(),
                                    location.getLongitude())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSuccess(
                                            points -> updateData(
                                                    position,
                                                    new Pair<>(points,
                                                            polyLine)));
                        });
    }

    private void updateData(
            int position,
            Pair<List<Point>, List<LatLng>> data) {
        List<Point> points = data.first;
        List<LatLng> polyLine = data.second;

        // The row is read again at write time rather than taken from the attached item, so only
        // the points and the smooth line change.
        contentAccessor.updateItem(
                position,
                contentAccessor.getItem(position)
                        .toBuilder()
                        .setPoints(points)
                        .setSmoothRoutePoints(polyLine)
                        .build());
    }

    /**
     * Uses the item view of the holder currently bound at that position.
     */
    private Context getContext(int position) {
        return contentAccessor.getView(position).itemView.getContext();
    }

    @Override
    public void onMapClick(
            int position,
            RouteInfoMapItem item) {
    }
}
