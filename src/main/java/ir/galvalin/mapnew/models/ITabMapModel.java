/*
 * The contract for the map tab's data layer, where every operation returns an RxJava Single,
 * Completable or Flowable instead of a direct value. Two small nested value holders let a call
 * return more than one result at once. getRoutes returns a route list together with a point list,
 * and getDistanceToPlacePointAndCheckFollow returns a distance together with a follow flag.
 */
package ir.galvalin.mapnew.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import ir.galvalin.api.entities.responses.MapObjectResponse;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.geostatus.model.GeoStatusWithTime;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.HashMap;
import java.util.List;

public interface ITabMapModel extends IBaseModel<Void> {

    abstract class MapRoutesInfo {
        public abstract List<MapPoint.RouteInfo> routes();
        public abstract List<Point> points();

        /**
         * Hands both lists, in the order given, to AutoValue_ITabMapModel_MapRoutesInfo.
         */
        public static MapRoutesInfo create(List<MapPoint.RouteInfo> routes, List<Point> points) {
            return new AutoValue_ITabMapModel_MapRoutesInfo(routes, points);
        }
    }

    abstract class PlacePointInfo {
        public abstract Distance distance();
        public abstract Boolean isFollow();

        /**
         * Its two values have the same types as the two arguments of
         * MapPoint.withDistanceAndFollowState.
         */
        public static PlacePointInfo create(Distance distance, Boolean isFollow) {
            return new AutoValue_ITabMapModel_PlacePointInfo(distance, isFollow);
        }
    }

    Single<MapObjectResponse> getMapObjects(HashMap<String, String> params);

    Single<MapRoutesInfo> getRoutes(LatLngBounds bounds);

    Single<Distance> getDistance(LatLng from, LatLng to);

    /**
     * Combines a distance with the follow state for the place named by uri into one result.
     */
    Single<PlacePointInfo> getDistanceToPlacePointAndCheckFollow(LatLng from, LatLng to, String uri);

    Single<Boolean> checkFavorites(String uri);

    Completable setFollow(String uri, boolean follow);

    Completable setFavorite(String uri, boolean favorite);

    Flowable<Optional<GeoStatusWithTime>> observeGeoStatus();

    Completable removeGeoStatus();

}
