/*
 * Supplies the checkpoints tab with data by forwarding each call to the point, map or directions
 * service, or to the route-creation model passed in. Route creation, save-field updates and
 * checkpoint stats are handed to that IRouteNewModel, which also owns the current route id. Point
 * lookups ask the server for extra fields through an Extends map and convert the raw response with
 * MapMapper.toPointPlus. Adding a point first reads the route id from the route model, so it can
 * only finish once that model has emitted an id.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.responses.EmptyResponse;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.mapper.MapMapper;
import ir.galvalin.api.services.DirectionsService;
import ir.galvalin.api.services.MapService;
import ir.galvalin.api.services.PointService;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.pointlistadapter.mapping.PointListAdapterMapping;
import ir.galvalin.routes.routenew.main.model.IRouteNewModel;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.map.AddressUtils;

import java.util.List;
import java.util.Map;

public class RouteCheckpointsModel implements IRouteCheckpointsModel {

  private final MapService mapService;
  private final DirectionsService directionsService;
  private final PointService pointService;
  /**
   * Holds the current route id and the save-route state; this class reads and updates them here
   * but does not store them itself.
   */
  private final IRouteNewModel routeNewModel;

  public RouteCheckpointsModel(IRouteNewModel routeNewModel, MapService mapService, PointService pointService,
      DirectionsService directionsService) {
    this.routeNewModel = routeNewModel;
    this.mapService = mapService;
    this.pointService = pointService;
    this.directionsService = directionsService;
  }

  @Override
  public Single<Long> createNewRoute(String routeName) {
    return routeNewModel.createNewRoute(routeName);
  }

  @Override
  public Single<List<Route>> getDirectionsForLatLng(List<LatLng> locations) {
    return directionsService.getLegsDirectionFromLatLng(locations);
  }

  @Override
  public Single<List<PointPlus>> getCheckpointsInfo(@Nullable List<Long> pointIds) {
    // Latitude and longitude are passed as null, so the request carries no position. A null
    // pointIds list is passed through unchanged. The Extends entries ask for point details plus
    // the linked company and club fields.
    return pointService
        .getCheckpointsInfo(pointIds, null, null,
            Extends
                .create()
                //get points info
                .add("points.group_addr_uri")
                .add("points.description")
                .add("points.media_ids")
                //get company info by company addresses
                .add("company_addresses.company_id")
                .add("companies.logo_id")
                .add("companies.description")
                .add("companies.sub_uri")
                //get club info by club addresses
                .add("club_addresses.club_id")
                .add("clubs.description")
                .add("clubs.logo_id")
                .buildMap())
        .map(MapMapper::toPointPlus);
  }

  @Override
  public Single<Point> putNewPoint(@Nullable String pointUri, @Nullable String title, @Nullable Double latitude,
      @Nullable Double longitude) {
    // elementAtOrError(0) takes the first route id the route model emits; if that stream completes
    // without one, the Single fails with NoSuchElementException. Only the first point of the
    // response is returned; an empty points list makes get(0) throw, and map turns that into an
    // error of the Single.
    return routeNewModel.observeRouteId().elementAtOrError(0)
        .flatMap(routeId -> pointService.putNewPoint(routeId, null, null, null
            , title, 9999, null, pointUri, latitude, longitude, "object"))
        .map(response -> response.points().get(0));
  }

  @Override
  public Single<List<MapObject>> getMapObjects(Map<String, String> params) {
    return mapService.getMapObjects(params).map(MapMapper::toMapObjects);
  }

  @Override
  public Single<EmptyResponse> deletePoint(Long routePointId) {
    return pointService.deletePoint(routePointId);
  }

  @Override
  public Single<ExtendedPointInfo> getPointInfo(Context context, List<Long> points, LatLng location) {
    // zip waits for both the point lookup and the reverse-geocoded address, and fails if either
    // fails. Only the first PointPlus is used; its point's own type is copied into the point type
    // before it is mapped to a list item for the card.
    return Single.zip(getPointDataExt(points, location.latitude, location.longitude),
        AddressUtils.getAddressFromLocation(context, location),
        (pointPlusList, address) -> {
          PointPlus point = pointPlusList.get(0);
          return ExtendedPointInfo.create(PointListAdapterMapping.get().toPointListItem(point.withPointType(point.point().type())), address);
        });
  }

  /**
   * Unlike getCheckpointsInfo, this sends the given coordinates and also asks for points.geo_id
   * and points.user_distance. It does not ask for clubs.logo_id.
   */
  private Single<List<PointPlus>> getPointDataExt(List<Long> checkpoints, Double latitude, Double longitude) {
    return pointService.getCheckpointsInfo(checkpoints, latitude, longitude,
        Extends.create()
            .add("points.group_addr_uri")
            .add("points.description")
            .add("points.media_ids")
            .add("company_addresses.company_id")
            .add("companies.logo_id")
            .add("companies.description")
            .add("companies.sub_uri")
            .add("club_addresses.club_id")
            .add("clubs.description")
            .add("points.geo_id")
            .add("points.user_distance")
            .buildMap()).map(MapMapper::toPointPlus);
  }

  /**
   * Forwarded so the presenter can change the route's save fields without holding the route model.
   */
  @Override
  public void updateSaveRouteFields(Utils.Updater<IRouteNewModel.SaveRouteFields.Builder> updater) {
    routeNewModel.updateSaveRouteFields(updater);
  }

  @Override
  public void publishCheckpointStats(IRouteNewModel.CheckpointStats stats) {
    routeNewModel.publishCheckpointStats(stats);
  }
}
