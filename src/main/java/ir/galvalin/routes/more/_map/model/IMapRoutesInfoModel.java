/*
 * Model contract for the routes map page: fetching map objects by query parameters, and searching
 * routes between two coordinates. Both return RxJava Singles. RouteInfo is the value type that
 * carries one route search result.
 */
package ir.galvalin.routes.more._map.model;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import ir.galvalin.api.entities.responses.MapObjectResponse;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.HashMap;
import java.util.List;

public interface IMapRoutesInfoModel extends IBaseModel<Void> {
    Single<MapObjectResponse> getMapObjects(HashMap<String, String> params);

    Single<RouteInfo> getRoutes(LatLng from, LatLng to);

    /**
     * Abstract value type whose four accessors hold one route search result.
     */
    abstract class RouteInfo {
        public abstract List<Route> routes();

        public abstract List<Point> points();

        public abstract String roadTypes();

        public abstract String regions();

        /**
         * Arguments go in the order routes, points, roadTypes, regions. Any null throws
         * NullPointerException.
         */
        public static RouteInfo create(List<Route> routes,
                                       List<Point> points,
                                       String roadTypes, String regions
        ) {
            return new AutoValue_IMapRoutesInfoModel_RouteInfo(routes, points, roadTypes, regions);
        }
    }
}
