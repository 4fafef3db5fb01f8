/*
 * Declares the data operations the checkpoints tab relies on. It can push route save fields and
 * checkpoint statistics to the shared route model. It also makes asynchronous requests for
 * creating and deleting points, point details, directions between coordinates, map objects, a new
 * route and checkpoint info. Each request returns an RxJava Single, which delivers exactly one
 * result or an error.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model;

import android.content.Context;

import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.responses.EmptyResponse;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.routenew.main.model.IRouteNewModel;
import ir.galvalin.ui.mvp.model.IBaseModel;
import ir.galvalin.utils.Utils;

import java.util.List;
import java.util.Map;

public interface IRouteCheckpointsModel extends IBaseModel<Void> {
  void updateSaveRouteFields(Utils.Updater<IRouteNewModel.SaveRouteFields.Builder> updater);

  void publishCheckpointStats(IRouteNewModel.CheckpointStats stats);

  Single<Point> putNewPoint(String name, String description, Double lat, Double lon);

  Single<EmptyResponse> deletePoint(Long id);

  Single<ExtendedPointInfo> getPointInfo(Context context,
                                         List<Long> pointIds,
                                         LatLng end);

  Single<List<Route>> getDirectionsForLatLng(List<LatLng> latLngList);

  Single<List<MapObject>> getMapObjects(Map<String, String> options);

  Single<Long> createNewRoute(String title);

  Single<List<PointPlus>> getCheckpointsInfo(List<Long> pointIds);
}
