/*
 * Declares the data a started-route map screen needs: map objects inside given bounds, a route
 * with its points, directions through a list of coordinates, the current and newly snapped
 * locations, the current track's segments, and stopping tracking. It also includes the status read
 * and write of IStatusModel, and each method returns an RxJava type.
 */
package ir.galvalin.routes.startedroutetabs.tabs.map.model;

import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import ir.galvalin.api.entities.responses.MapObjectResponse;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.routes.startedroutetabs.model.IStatusModel;
import ir.galvalin.tracking.entity.TrackSegment;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.List;

public interface IStartedRouteMapModel extends IBaseModel<Void>, IStatusModel {

    Single<MapObjectResponse> getMapObjects(LatLngBounds bounds, float zoom);

    Single<RouteAndPointsInfo> getRouteInfo(long routeId);

    Single<List<Route>> getDirectionsForLatLng(List<LatLng> points);

    Single<LatLng> getLocationNow();

    Observable<LatLng> observeNewLocations();

    Flowable<List<TrackSegment>> observeTrackSegments();

    Completable stopTracking();

    abstract class RouteAndPointsInfo {

        /**
         * Fully qualified because the imported Route is the directions library's type returned by
         * getDirectionsForLatLng.
         */
        public abstract ir.galvalin.api.entities.routes.route.Route route();

        public abstract List<Point> points();

        /**
         * Builds the value through the class that rejects a null route or null points.
         */
        public static RouteAndPointsInfo create(ir.galvalin.api.entities.routes.route.Route route, List<Point> points) {
            return new AutoValue_IStartedRouteMapModel_RouteAndPointsInfo(route, points);
        }
    }
}
