/*
 * Implements the map page model by passing calls on to two services taken from ServiceFabric.
 * getMapObjects hands its parameters straight to the map service. getRoutes asks the routes
 * service for a route search with a fixed set of extension keys and maps the response into a
 * RouteInfo. This class holds no state beyond the two service references.
 */
package ir.galvalin.routes.more._map.model;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.MapObjectResponse;
import ir.galvalin.api.mapper.MapMapper;
import ir.galvalin.api.services.MapService;
import ir.galvalin.api.services.RoutesService;

import java.util.HashMap;

public class MapRoutesInfoModel implements IMapRoutesInfoModel {
    /**
     * Both services are fetched once, when this model is constructed.
     */
    private final MapService mapService = ServiceFabric.getMapService();
    private final RoutesService routesService = ServiceFabric.getRoutesService();


    @Override
    public Single<MapObjectResponse> getMapObjects(HashMap<String, String> params) {
        // The parameters pass unchanged, so the caller builds the whole query.
        return mapService.getMapObjects(params);
    }

    @Override
    public Single<RouteInfo> getRoutes(LatLng from, LatLng to) {
        // Extension keys sent with the route search. MapMapper.toMapRoutesModelRouteInfo turns the response
        // into a RouteInfo.
        Extends e = Extends.create()
                .add("routes.point_ids")
                .add("routes.road_type_ids")
                .add("points.geo_id")
                .add("geo.parent_id");
        // map only runs on a successful response. A failed search reaches subscribers as the
        // Single's error, unchanged.
        return routesService.searchRoute(
                to.latitude,
                from.longitude,
                from.latitude,
                to.longitude,
                e.buildMap())
                .map(MapMapper::toMapRoutesModelRouteInfo);
    }
}
