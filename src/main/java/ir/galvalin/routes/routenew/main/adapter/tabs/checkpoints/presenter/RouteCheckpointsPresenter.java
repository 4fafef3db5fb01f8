/*
 * Drives the checkpoints tab while a route is being created. It reacts to map, marker, permission
 * and visibility events from the view, calls the model for route, point, direction and map-object
 * requests, and returns results to the view on the Android main thread. On attach it requests a
 * new route id, retrying every five seconds while offline. It also starts a throttled stream that
 * reloads map objects for the current camera bounds. Work on the map waits on shared state: the
 * map-ready flag, the last bounds and zoom, and the last device location. Marker selection decides
 * whether each map-object marker is drawn in its default, active or inactive state.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.location.Address;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.R;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.mapper.MapMapper;
import ir.galvalin.api.request_param.MapRequestParams;
import ir.galvalin.app.Application;
import ir.galvalin.mapnew.MapObjectMapping;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.IRouteCheckpointsModel;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.view.IRouteCheckpointsView;
import ir.galvalin.routes.routenew.main.model.IRouteNewModel;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.LocationUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.map.AddressUtils;
import ir.galvalin.utils.map.MapMarkerUtils;
import ir.galvalin.utils.map.marker.MarkerState;
import ir.galvalin.utils.reactivex.forcedthrottle.ForcedThrottle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.IteratorUtils;

import timber.log.Timber;

public class RouteCheckpointsPresenter
    extends BasePresenter<Void, IRouteCheckpointsView, IRouteCheckpointsModel>
    implements IRouteCheckpointsPresenter {

  /**
   * Throttle window for map-object reloads: 5 * 1000 = 5000 ms.
   */
  private static final int CLUSTERS_UPDATE_INTERVAL_MS = 5 * 1000;
  /**
   * After an error the location request is resubscribed up to 5 times, so there are at most 6
   * attempts in total.
   */
  private static final int LOCATION_RETRY_MAX = 5;
  private static final int NEW_ROUTE_RETRY_INTERVAL_S = 5;

  /**
   * Non-null while a location request is running; initLocation checks it so that it never starts a
   * second one.
   */
  @Nullable    private Disposable locationDisposable = null;
  private final Resources          resources;
  private final boolean            wasMapUpdatedOnce = false;
               private boolean
                   wasLocationSentOnce =
      false;        // to center the map on location first time
  /**
   * Last device location. Search results and add-to-route clicks are ignored while this is null.
   */
  @Nullable private Location location = null;
  private           boolean  isGoogleMapReady     = false;
  /**
   * Together with selectedMarkerPointPlus, decides the marker state in makeMarkerState; a null
   * selectedMarker means nothing is selected, whatever selectedMarkerPointPlus holds.
   */
  private           Marker   selectedMarker       = null;
  private           PointPlus selectedMarkerPointPlus = null;
  private final     MapMarkerUtils markerUtils            = new MapMarkerUtils();
  /**
   * Each item is a request to reload map objects; the value -1 is never read.
   */
  private final Subject<Long> updateMapSubject = PublishSubject.create();
  @Nullable private LatLngBounds mapViewBounds = null;
  @Nullable private Float        mapViewZoom   = null;
  /**
   * Set only when createNewRoute succeeds. While it is false, offline paths schedule another
   * attempt.
   */
  private boolean isRouteCreated = false;
  /**
   * Pending offline retry timer; null or disposed means no retry is scheduled.
   */
  @Nullable private Disposable newRouteRetryDisposable = null;

  public RouteCheckpointsPresenter(IRouteCheckpointsView view, IRouteCheckpointsModel model,
      Resources resources) {
    super(view, model);
    this.resources = resources;
  }

  @Override
  public void onAttach() {
    super.onAttach();

    // The permission result comes back through onLocationPermissions, which starts location
    // tracking.
    getView().checkPermissionAndRequestIfPossible();

    getNewRouteId();

    // LATEST backpressure keeps only the newest pending request. Each throttled request runs
    // tryUpdateMap, and the subscription is registered with untilDispose.
    untilDispose(ForcedThrottle.create(bound -> tryUpdateMap().toFlowable(),
        updateMapSubject.toFlowable(BackpressureStrategy.LATEST),
        CLUSTERS_UPDATE_INTERVAL_MS, TimeUnit.MILLISECONDS)
        .subscribe());
  }

  @Override
  public void onGoogleMapReady() {
    // The flag is set first so that the checks in tryUpdateMap and trySendLocation pass.
    isGoogleMapReady = true;
    requestMapUpdate();
    trySendLocation();
  }

  @Override
  public void onMapBoundsSet(@NonNull LatLngBounds newBounds, float newZoom) {
    // Bounds and zoom are stored before the update is requested because tryUpdateMap reads them.
    mapViewBounds = newBounds;
    mapViewZoom = newZoom;
    requestMapUpdate();
  }

  /*
       Map bounds callbacks from the view can come very often. Update requests are pushed into
       a subject that is throttled in `onAttach()`, so the map objects are reloaded at most
       once per interval while still being kept up to date.
    */
  private void requestMapUpdate() {
    updateMapSubject.onNext(-1L);
  }

  /**
   * Requests that arrive before the map is ready, or before bounds and zoom are known, finish as a
   * no-op and are not kept for later.
   */
  private Completable tryUpdateMap() {
    if (isGoogleMapReady && mapViewBounds != null && mapViewZoom != null) {
      return getMapObjects(mapViewBounds, mapViewZoom);
    }
    return Completable.complete();
  }


  @Override
  public void onMapCameraIdle() {
    // Throws NullPointerException if the camera goes idle before any onMapBoundsSet call.
    LatLng latLng = Objects.requireNonNull(mapViewBounds).getCenter();
    requestMapUpdate();

    // Reverse-geocodes the centre of the bounds to fill the address label.
    getAddressString(latLng);

    getView().setTargetMarkerVisible(true);
  }

  @Override
  public void onMapClick(LatLng coordinates) {
    // Zoom is only known after the first bounds callback; clicks before that are ignored.
    if (mapViewZoom == null) {
      return;
    }

    getView().moveToLatLng(coordinates, mapViewZoom, true);
  }

  @Override
  public void onCameraMoveStarted() {
    getView().setAddressVisibility(false);
  }

  @Override
  public void onSearchAddressResult(boolean getAddressFromLocAddress, Address result) {
    if (location == null || mapViewZoom == null) {
      return;
    }

    // True moves the camera to the device location using the view's own overload; false moves it
    // to the search result at the current zoom.
    if (getAddressFromLocAddress) {
      getView().moveToLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
    } else {
      getView().moveToLatLng(new LatLng(result.getLatitude(), result.getLongitude()), mapViewZoom, true);
    }
  }

  @Override
  public void onCheckInternetClick() {
    if (Utils.isOnline()) {
      getView().hideNoInternetMessage();
    }
  }

  @Override
  public void sendDestinationAndTime(String destination, int distance, int duration, int points) {
    // The destination string is saved as the serialized coordinates. Distance, duration and point
    // count are published together as one stats object.
    getModel().updateSaveRouteFields(builder -> builder.setSerializedCoordinates(destination));
    getModel().publishCheckpointStats(IRouteNewModel.CheckpointStats.builder()
        .setDistance(distance)
        .setDuration(duration)
        .setPointCount(points)
        .build());
  }

  @Override
  public void onAddPointClick() {
    getView().navigateToPointEdit(-1);
  }

  @Override
  public void onAddStartPointClick(LatLng centerTargetLatLng) {
    doIfOnline(() -> {
      return saveStartPoint(centerTargetLatLng)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(() -> {
            getView().switchStartFabToFinish();
            getView().updateDistanceAndDurationTime(1);
          }, Timber::e);
    });
  }

  @Override
  public void onMapObjectMarkerClick(Marker marker) {
    selectedMarker = marker;
    // A tag that is not a PointPlus leaves this null. In that case makeMarkerState finds neither a
    // point nor a URI match, so every map object is drawn Inactive.
    selectedMarkerPointPlus = marker.getTag() instanceof PointPlus ? (PointPlus) marker.getTag() : null;
    getView().setSelectedMarker(marker);
    getView().updateMarkers();
    getView().showMarkerInfoWindow(marker);
  }

  @Override
  public void onMarkerInfoWindowCloseClick() {
    // selectedMarkerPointPlus keeps its old value, but makeMarkerState ignores it while
    // selectedMarker is null.
    selectedMarker = null;
    getView().setSelectedMarker(null);
    getView().updateMarkers();
    getView().updateVisibleBottomStaff();
    getView().redrawPathActive();
  }

  @Override
  public void onAddToRouteClick(PointPlus selectedPointPlus, String description) {
    // The new point is placed at the device location, not at the map object's position, and
    // carries the object's address URI; without a location nothing happens.
    if (location == null) {
      return;
    }

    if (selectedPointPlus.mapObject() == null) {
      Timber.e("point's mapObject() is null");
      return;
    }

    // Selection is cleared before the request is made, so the UI resets whether or not adding the
    // point succeeds.
    selectedMarker = null;
    getView().setSelectedMarker(null);
    getView().updateMarkers();
    getView().updateVisibleBottomStaff();
    getView().redrawPathActive();
    String pointUri = MapObjectMapping.getAddressUri(selectedPointPlus.mapObject().getMapObjectData());
    addMapPointToRoute(new LatLng(location.getLatitude(), location.getLongitude()), pointUri, description);
  }

  @Override
  public void onChangePointClick() {
    getView().goEditPoint();
  }

  @Override
  public void onDeletePointClick() {
    getView().deletePoint();
  }

  /**
   * The supplier is only called when online, so no request is built offline. Offline, it also
   * schedules route creation if no route exists yet; getNewRouteId keeps that to one pending
   * timer.
   */
  private void doIfOnline(Supplier<Disposable> onlineSupplier) {
    if (Utils.isOnline()) {
      untilDispose(onlineSupplier.get());
      getView().hideNoInternetMessage();
    } else {
      getView().showNoInternetMessage();
      if (!isRouteCreated) {
        getNewRouteId();
      }
    }
  }

  @Override
  public void getCheckpointsInfo(List<Long> pointId) {
    doIfOnline(() -> {
      return getModel().getCheckpointsInfo(pointId)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(response -> {
            getView().showCheckpointsInfo(response);
            getView().updateVisibleBottomStaff();
          }, Timber::e);
    });
  }

  @Override
  public void getPointInfo(Context context, PointPlus pointPlus) {
    // The request sends both the point id and the point's own coordinates.
    List<Long> points = Collections.singletonList(pointPlus.point().pointId());
    doIfOnline(() -> {
      return getModel().getPointInfo(context, points, pointPlus.point().coordinates().getLatLng())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(response -> getView().showRoutePointCard(response), Timber::e);
    });
  }

  @Override
  public void getNewPath(List<LatLng> locations, int type) {
    getPath(locations, type);
  }

  @Override
  public void getNewPath(List<Marker> markers) {
    List<LatLng> locations =
        IteratorUtils.toList(IteratorUtils.transformedIterator(markers.iterator(), Marker::getPosition));
    // Only the newest leg is requested: with 4 markers, subList(2, 4) keeps the last two
    // positions. With fewer than two markers, subList throws IndexOutOfBoundsException.
    getPath(locations.subList(locations.size() - 2, locations.size()), -1);
  }

  @Override
  public void getChangePath(List<LatLng> locations, int type) {
    // Same request as getPath, but the result replaces part of the drawn path through changePath
    // instead of adding to it.
    doIfOnline(() -> {
      return getModel().getDirectionsForLatLng(locations)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              respond -> getView().changePath(respond, type)
              , Timber::e);
    });
  }

  private void getPath(List<LatLng> locations, int type) {
    doIfOnline(() -> {
      return getModel().getDirectionsForLatLng(locations)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              respond -> getView().addPathOnMap(respond, type)
              , Timber::e);
    });
  }

  /**
   * Online, it creates a route named with the localized route string; a failure is only logged and
   * isRouteCreated stays false. Offline, it starts a 5 s timer unless one is already pending.
   */
  private void getNewRouteId() {
    if (Utils.isOnline()) {
      untilDispose(getModel().createNewRoute(resources.getString(R.string.route))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(routeId -> isRouteCreated = true,
              e -> {
                Timber.e(e);
              }));
      getView().hideNoInternetMessage();
    } else {
      getView().showNoInternetMessage();
      if (newRouteRetryDisposable == null || newRouteRetryDisposable.isDisposed()) {
        newRouteRetryDisposable = Completable.timer(NEW_ROUTE_RETRY_INTERVAL_S, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {
              // The reference is cleared before calling again so that a still-offline retry can
              // schedule its next timer.
              newRouteRetryDisposable = null;
              getNewRouteId();
            });
        untilDispose(newRouteRetryDisposable);
      }
    }
  }

  /**
   * The point has no URI or title, and only its coordinates are sent. The view gets the saved
   * point on the main thread, and the caller only sees completion.
   */
  private Completable saveStartPoint(LatLng latLng) {
    return getModel()
        .putNewPoint(null, null, latLng.latitude, latLng.longitude)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess(point -> getView().addPoint(point))
        .ignoreElement();
  }

  @Override
  public void addMapPointToRoute(@NonNull LatLng latLng, String pointUri, @Nullable String userMessage) {
    doIfOnline(() -> {
      return getModel()
          .putNewPoint(pointUri, userMessage, latLng.latitude, latLng.longitude)
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(point -> getView().addPoint(point, pointUri), Timber::e);
    });
  }

  private Completable getMapObjects(@NonNull LatLngBounds bounds, float zoom) {
    // The request parameters come from the current bounds and zoom.
    HashMap<String, String> params = MapRequestParams.getPlacesObjectsRequestParams(bounds, zoom);
    if (Utils.isOnline()) {
      getView().hideNoInternetMessage();
      // Errors are logged and then completed, so one failed reload does not end the throttled
      // update stream that calls this.
      return getModel()
          .getMapObjects(params)
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSuccess(mapObjects -> showMapObjects(mapObjects, getView().getMapObjectsInRoute()))
          .doOnError(Timber::e)
          .ignoreElement()
          .onErrorComplete();
    } else {
      getView().showNoInternetMessage();
      if (!isRouteCreated) {
        getNewRouteId();
      }
      return Completable.complete();
    }
  }

  private void showMapObjects(List<MapObject> mapObjects, List<Pair<String, Point>> pointsInRoute) {
    // The results are dropped if the map is not ready or the zoom is not yet known.
    if (!isGoogleMapReady || mapViewZoom == null) {
      return;
    }
    getView().clearMapObjectMarkers();
    for (MapObject mapObject : mapObjects) {
      MarkerState state = makeMarkerState(mapObject);
      MarkerOptions options = null;
      Point entity = null;
      // A map object whose URI matches a route point gets the in-route marker style and keeps that
      // Point. If several route entries share the URI, the last match wins.
      for (Pair<String, Point> p : pointsInRoute) {
        if (p.requireFirst().equals(mapObject.getUri())) {
          options = markerUtils.getMapObjectMarkerOptions(mapObject, true, state, mapViewZoom)
              .orElse(null);
          entity = p.second();
        }
      }
      // Falls back to the plain style; if both calls give an empty Optional, no marker is drawn
      // for the object.
      if (options == null) {
        options = markerUtils.getMapObjectMarkerOptions(mapObject, false, state, mapViewZoom)
            .orElse(null);
      }
      if (options != null) {
        // entity stays null for objects that are not in the route.
        PointPlus pointPlus = PointPlus.builder().setPoint(entity)
            .setMapObject(mapObject)
            .setPointTypeSelected(PointPlus.PointTypeSelected.MapObject)
            .build();
        getView().addMapObjectMarker(options, pointPlus);
      }
    }
  }

  private MarkerState makeMarkerState(MapObject mapObject) {
    // While a marker is selected, a map object is active if a route point is selected or if it
    // has the same URI as the selected map object; all others are inactive.

    final boolean pointSelected;
    @Nullable String selectedMarkerAddressUri = null;

    if (selectedMarker != null) {
      if (selectedMarkerPointPlus != null && selectedMarkerPointPlus.mapObject() != null) {
        selectedMarkerAddressUri = selectedMarkerPointPlus.mapObject().getUri();
      }
      pointSelected = selectedMarkerPointPlus != null &&
          selectedMarkerPointPlus.getType() == PointPlus.PointTypeSelected.Point;
      final boolean uriSelected =
          selectedMarkerAddressUri != null && selectedMarkerAddressUri.equals(mapObject.getUri());
      if (pointSelected || uriSelected) {
        return MarkerState.Active;
      }
    }
    // Example: with no marker selected, every object is Default; with a selected map object whose
    // URI is "a", object "a" is Active and the rest are Inactive.
    return selectedMarker == null ? MarkerState.Default : MarkerState.Inactive;
  }

  private void getAddressString(LatLng latLng) {
    doIfOnline(() -> {
      // The application context is used here, not the view's.
      return AddressUtils.getAddressFromLocation(Application.getContext(), latLng)
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .map(MapMapper::toStringAddress)
          .subscribe(s -> {
            getView().showAddress(s);
          }, Timber::e);
    });
  }

  @Override
  public void deletePoint(Long pointId, boolean routeCalculatingInProgress) {
    doIfOnline(() -> {
      return getModel()
          .deletePoint(pointId)
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(response -> getView().updatePoints(pointId, routeCalculatingInProgress), Timber::e);
    });
  }

  @Override
  public void onLocationPermissions(boolean hasPermissions) {
    // Without permission, the FAB menu stays hidden; it is only shown once a location arrives.
    if (hasPermissions) {
      initLocation();
    } else {
      getView().showFabMenu(false);
      getView().showPermissionsDialog();
    }
  }

  // <editor-fold desc="Location logic">
  private void initLocation() {
    // Already started getting locations.
    if (locationDisposable != null) {
      return;
    }

    // Start getting location.
    locationDisposable = LocationUtils.getLocationOnce(Application.getContext())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(Timber::e)
        .retry(LOCATION_RETRY_MAX)
        .subscribe(location -> {
          this.location = location;
          trySendLocation();
          getView().showFabMenu(true);
        }, Timber::e);
  }

  private void trySendLocation() {
    if (isGoogleMapReady && location != null) {
      // The location marker is refreshed every time, but the camera only jumps to the location the
      // first time.
      getView().setLocationMarker(Objects.requireNonNull(location));

      // send location first time when view is attached or when google map loaded
      if (!wasLocationSentOnce) {
        getView().moveToLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        wasLocationSentOnce = true;
      }
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // Hiding the tab stops the location request; showing it starts a new one, because
    // disposeLocation cleared the reference.
    if (hidden) {
      disposeLocation();
    } else {
      initLocation();
    }
  }

  private void disposeLocation() {
    if (locationDisposable != null) {
      locationDisposable.dispose();
      // Clearing the reference lets initLocation start again.
      locationDisposable = null;
    }
  }

}
// </editor-fold>
