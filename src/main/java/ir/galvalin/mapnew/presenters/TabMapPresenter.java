/*
 * Drives the map tab by reacting to view callbacks such as map ready, camera idle, bounds set and
 * clicks, and by pushing state back to the view. A map refresh is an event on updateMapSubject,
 * which ForcedThrottle turns into a load of points and routes for the last reported bounds and
 * zoom. Loaded points are filtered by the saved map filter, spaced out on a background thread, and
 * shown with the current selection. Location fixes from ForegroundLocationDelegate are stored and
 * drawn only once the map is ready. The user's geo status is observed and shown as a card with a
 * once-per-second countdown.
 */
package ir.galvalin.mapnew.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.R;
import ir.galvalin.api.entities.GeoStatus;
import ir.galvalin.api.mapper.MapMapper;
import ir.galvalin.api.request_param.MapRequestParams;
import ir.galvalin.map.filter.MapFilter;
import ir.galvalin.mapnew.ForegroundLocationDelegate;
import ir.galvalin.mapnew.models.ITabMapModel;
import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.mapnew.views.ITabMapView;
import ir.galvalin.mapnew.views.info_card.PlaceInfoCard;
import ir.galvalin.mapnew.views.info_card.RouteInfoCard;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.reactivex.forcedthrottle.ForcedThrottle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.IteratorUtils;

import timber.log.Timber;

public class TabMapPresenter extends BasePresenter<Void, ITabMapView, ITabMapModel>
    implements ITabMapPresenter {

  /**
   * Geo status spacing runs only at this zoom or closer. At zoom 15.5 the points are returned
   * unspaced.
   */
  private static final float MIN_ZOOM_TO_SPACE_OUT = 16.0F;
  /**
   * When more user points than this arrive, spacing is skipped and the list is returned unchanged.
   */
  private static final int MAX_POINTS_TO_SPACE_OUT = 500;
  /**
   * Interval in milliseconds handed to ForcedThrottle for map refresh requests.
   */
  private static final int CLUSTERS_UPDATE_INTERVAL_MS = 5000;

  private final Resources resources;
  private final ForegroundLocationDelegate foregroundLocationDelegate;

  /**
   * Set by onGoogleMapReady and never cleared. Both location drawing and map loading wait for it.
   */
  private boolean isGoogleMapReady = false;
  /**
   * Written only by onMapBoundsSet. While this or the zoom is still null, refresh requests do
   * nothing.
   */
  private LatLngBounds mapViewBounds = null;
  private Float mapViewZoom = null;
  /**
   * Each refresh request pushes -1L into this subject. Only the arrival of an event matters, not
   * its value.
   */
  private final Subject<Long> updateMapSubject = PublishSubject.create();

  /**
   * Latest fix, or null before the first one. Place and user clicks and the location button are
   * ignored while it is null.
   */
  private Location location = null;
  /**
   * Makes only the first fix drawn after the map is ready call moveCameraOver with true.
   */
  private boolean wasLocationSentOnce = false;
  /**
   * Becomes true only when a load actually starts, so onGoogleMapReady requests a load only if
   * none has run yet.
   */
  private boolean wasMapUpdatedOnce = false;
  /**
   * Last loaded list, kept so that selection changes can redraw without fetching again.
   */
  private List<MapPoint> mapObjects = Collections.emptyList();
  /**
   * Uri of the selected point, or null when nothing is selected.
   */
  private String selectedMapObjectUri = null;
  /**
   * The current geostatus subscription, replaced on every init.
   */
  private Disposable geoStatusDisposable = null;

  public TabMapPresenter(
      ITabMapView view, ITabMapModel model, Context context, Resources resources) {
    super(view, model);
    this.resources = resources;
    foregroundLocationDelegate = new ForegroundLocationDelegate(context);
  }

  @Override
  public void onAttach() {
    super.onAttach();

    // Each refresh event is mapped to tryUpdateMap. With LATEST backpressure only the newest
    // pending request is kept while a load is throttled or running. Errors are logged.
    untilDispose(
        ForcedThrottle.create(l -> tryUpdateMap().toFlowable(),
            updateMapSubject.toFlowable(BackpressureStrategy.LATEST),
            CLUSTERS_UPDATE_INTERVAL_MS,
            TimeUnit.MILLISECONDS)
            .subscribe(l -> {}, Timber::e));

    // Each fix is stored, then drawn if the map is already ready.
    untilDispose(
        foregroundLocationDelegate
            .observeLocation()
            .subscribe(
                location -> {
                  this.location = location;
                  trySendLocation();
                },
                Timber::e));

    // Runs after both subscriptions exist. onReattach repeats only this step.
    init();
  }

  @Override
  public void onReattach() {
    super.onReattach();
    init();
  }

  /**
   * Resets both view states, asks for location permission again, and restarts the geo status
   * subscription.
   */
  private void init() {
    getView().setStateTop(ITabMapView.StateTop.Default);
    getView().setStateBottom(ITabMapView.StateBottom.BottomSheet);

    getView().requestLocationPermissions();

    setupGeostatusCards();
  }

  @Override
  public void onGoogleMapReady() {
    isGoogleMapReady = true;
    trySendLocation();
    // Covers bounds that were reported before the map was ready, when no load could start yet.
    if (!wasMapUpdatedOnce) requestMapUpdate();
  }

  @Override
  public void onMapCameraIdle() {
    requestMapUpdate();
  }

  @Override
  public void onMapBoundsSet(LatLngBounds mapViewBounds, float zoom) {
    this.mapViewBounds = mapViewBounds;
    this.mapViewZoom = zoom;
  }

  private void requestMapUpdate() {
    updateMapSubject.onNext(-1L);
  }

  /**
   * A request that arrives before the map is ready or before bounds and zoom are known completes
   * at once and is dropped, not queued. The next camera idle or map ready event retries it.
   */
  private Completable tryUpdateMap() {
    if (!isGoogleMapReady || mapViewBounds == null || mapViewZoom == null)
      return Completable.complete();
    wasMapUpdatedOnce = true;
    return getMapObjects(mapViewBounds, mapViewZoom);
  }

  private Completable getMapObjects(LatLngBounds mapViewBounds, float mapViewZoom) {
    // Only reachable through tryUpdateMap, which checks readiness first.
    if (!isGoogleMapReady) throw new IllegalStateException();

    // Routes load on a separate subscription, so their result is not part of the returned
    // Completable.
    getRoutes(mapViewBounds);
    HashMap<String, String> params =
        MapRequestParams.getPlacesObjectsRequestParams(mapViewBounds, mapViewZoom);
    return getModel()
        .getMapObjects(params)
        .map(MapMapper::toMapPoint)
        .map(this::leaveOutFilteredLayers)
        .observeOn(Schedulers.computation()) // space out geostatus points off the main thread
        .map(this::tryAddGeoStatusSpacing)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess(mapPoints -> updateMapObjects(mapPoints, null))
        .doOnError(Timber::e)
        .ignoreElement()
        .onErrorComplete();
  }


  /**
   * A null argument means "keep the current value", and Optional.empty clears the selection. For
   * example, onSelectionDropped passes (null, empty), which sets the uri to null and redraws the
   * cached list.
   */
  private void updateMapObjects(List<MapPoint> mapPoints, Optional<MapPoint> selectedPointOptional) {
    if (mapPoints == null && selectedPointOptional == null) return;
    if (mapPoints != null) this.mapObjects = mapPoints;
    if (selectedPointOptional != null) {
      selectedMapObjectUri = selectedPointOptional.map(MapPoint::uri).orElse(null);
    }
    getView().showMapObjects(mapObjects, selectedMapObjectUri);
  }

  /**
   * Drops the points of the layers switched off in the saved map filter: users by geo status and
   * company places. Club places always stay.
   */
  private List<MapPoint> leaveOutFilteredLayers(List<MapPoint> mapPoints) {
    // The filter is re-read from preferences on every load, so a changed setting applies from the
    // next refresh.
    MapFilter filter = new MapFilter();
    filter.initFromPreferences();
    return IteratorUtils.toList(IteratorUtils.filteredIterator(mapPoints.iterator(), point -> {
      // A place is dropped only when companies are disabled and its status id is the company id.
      if (point.type() == MapPoint.Type.Place)
        return filter.isCompaniesEnabled() || !MapPoint.PlaceInfo.COMPANY_ID.equals(point.requirePlaceInfo().statusId());
      // Points that are neither places nor users, such as routes, always pass.
      if (point.type() != MapPoint.Type.User) return true;
      long statusId = point.requireUserInfo().statusId();
      // Each status is rejected only when its own switch is off. A break status with breaks
      // disabled fails here, and unlisted statuses always pass.
      return (statusId != GeoStatus.TRIP_ID || filter.isTripStatusEnabled())
          && (statusId != GeoStatus.GROUP_RIDE_ID || filter.isGroupRideStatusEnabled())
          && (statusId != GeoStatus.CRASH_ID || filter.isCrashStatusEnabled())
          && (statusId != GeoStatus.BREAK_ID || filter.isBreakStatusEnabled());
    }));
  }

  private List<MapPoint> tryAddGeoStatusSpacing(List<MapPoint> mapPoints) {
    // An empty list skips both the extraction and the spacing.
    if (mapPoints.isEmpty()) return mapPoints;
    List<MapPoint> userPoints =
        IteratorUtils.toList(
            IteratorUtils.filteredIterator(
                mapPoints.iterator(), point -> point.type() == MapPoint.Type.User),
            mapPoints.size());

    // The zoom is read from the field at the time of spacing. At zoom 17 with 600 user points the
    // list is returned unchanged.
    if (mapViewZoom == null || mapViewZoom < MIN_ZOOM_TO_SPACE_OUT || userPoints.size() > MAX_POINTS_TO_SPACE_OUT)
      return mapPoints;

    // Only user points are spaced, and other types keep their positions.
    List<MapPoint> userPointsAfterGeoStatusSpacing =
        GeoStatusSpacer.addGeoStatusSpacing(userPoints);
    Iterator<MapPoint> otherObjectsPoints = IteratorUtils.filteredIterator(
            mapPoints.iterator(), point -> point.type() != MapPoint.Type.User);

    // Spaced users come first, followed by the other points in their original order, so the output
    // order can differ from the input.
    return IteratorUtils.toList(
        IteratorUtils.chainedIterator(
            userPointsAfterGeoStatusSpacing.iterator(), otherObjectsPoints),
        mapPoints.size());
  }

  @Override
  public void fabMenuClick() {
    // Any mode other than MAIN or GUEST does nothing.
    switch (getView().getMode()) {
      case MAIN:
        getView().changeStateFabMenu();
        break;
      case GUEST:
        getView().goToGuestScreen(170);
        break;
    }
  }

  @Override
  public void onUserGeoStatusClick() {
    getView().goToGeoStatus();
  }

  @Override
  public void onRouteFabClick() {
    getView().showRouteNewActivity();
  }

  @Override
  public void onRequestPermissionsButtonClick() {
    getView().requestLocationPermissions();
  }

  @Override
  public void onLocationPermissions(boolean hasPermission) {
    // A grant goes to the location delegate, which then produces the fixes handled in onAttach. A
    // denial shows the dialog.
    if (hasPermission) {
      foregroundLocationDelegate.onLocationPermissionsGranted();
    } else {
      getView().showPermissionsDialog();
    }
  }

  /**
   * Called both on each fix and on map ready, so the marker appears on whichever of the two
   * arrives last.
   */
  private void trySendLocation() {
    if (!isGoogleMapReady || location == null) return;

    getView().setLocationMarker(location);
    if (!wasLocationSentOnce) {
      getView().moveCameraOver(location, true);
      wasLocationSentOnce = true;
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // Location updates pause while the tab is hidden.
    foregroundLocationDelegate.setPaused(hidden);
  }

  @Override
  public void onLocationFabClick() {
    if (!isGoogleMapReady || location == null) return;
    getView().moveCameraOver(location, false);
  }

  @Override
  public void setFollow(String uri, PlaceInfoCard placesCard) {
    // Requests the opposite of the card's current follow state and flips the card only after
    // success. A failure is only logged, and the card stays as it was.
    untilDispose(
        getModel()
            .setFollow(uri, !placesCard.isFollow())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                () -> placesCard.updateStatusFollow(!placesCard.isFollow(), true) , Timber::e ));
  }

  @Override
  public void setFavorite(String uri, RouteInfoCard routesCard) {
    // Same toggle pattern as setFollow, applied to the route's favorite state.
    untilDispose(
        getModel()
            .setFavorite(uri, !routesCard.isFavorite())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> routesCard.updateStatusFavorite(!routesCard.isFavorite()), Timber::e));
  }

  @Override
  public void onRoutesButtonClick() {
    // Each of the three search buttons sets its own query text, then expands the top and shows the
    // bottom sheet.
    getView().setSearchQuery(resources.getString(R.string.routes));
    getView().setStateTop(ITabMapView.StateTop.Extended);
    getView().setStateBottom(ITabMapView.StateBottom.BottomSheet);
  }

  @Override
  public void onPlacesButtonClick() {
    getView().setSearchQuery(resources.getString(R.string.places));
    getView().setStateTop(ITabMapView.StateTop.Extended);
    getView().setStateBottom(ITabMapView.StateBottom.BottomSheet);
  }

  @Override
  public void onBikersButtonClick() {
    getView().setSearchQuery(resources.getString(R.string.bikers));
    getView().setStateTop(ITabMapView.StateTop.Extended);
    getView().setStateBottom(ITabMapView.StateBottom.BottomSheet);
  }

  @Override
  public void onMapPointClick(MapPoint mapPoint) {
    // Places and users need a location fix for the distance, so they are ignored until one arrives.
    if (mapPoint.type() != MapPoint.Type.Route && location == null) return;
    // Reached only with a fix present, except for routes, so the location reads below cannot be
    // null.
    getView().setStateBottom(ITabMapView.StateBottom.WindowInfo);
    switch (mapPoint.type()) {
      case Place:
        fetchDistanceAndCheckFollowAndSendCard(new LatLng(location.getLatitude(), location.getLongitude()), mapPoint);
        break;
      case Route:
        fetchFavoritesStatusAndSendCard(mapPoint);
        break;
      case User:
        fetchDistanceAndSendCard(new LatLng(location.getLatitude(), location.getLongitude()), mapPoint);
        break;
      // Any type beyond the three handled ones fails loudly.
      default: throw new IllegalStateException("unknown map point type: " + mapPoint.type());
    }

    // Records the selection and redraws the cached points right away, without waiting for the
    // card's data.
    updateMapObjects(null, Optional.of(mapPoint));
  }

  @Override
  public void onSelectionDropped() {
    updateMapObjects(null, Optional.empty());
  }

  /**
   * The card is sent only when the distance arrives. Errors are logged and no card is shown.
   */
  private void fetchDistanceAndSendCard(LatLng userPoint, MapPoint mapPoint) {
    untilDispose(
        getModel()
            .getDistance(userPoint, mapPoint.position())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                distanceObject -> {
                  getView().setUserCardInfoWithDistance(mapPoint.withDistance(distanceObject));
                },
                Timber::e));
  }

  private void fetchDistanceAndCheckFollowAndSendCard(LatLng userPoint, MapPoint mapPoint) {
    untilDispose(
        getModel().getDistanceToPlacePointAndCheckFollow(userPoint, mapPoint.position(), mapPoint.placeInfo().companyUri())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                distanceAndFollowStatus -> {
                  // Distance and follow state arrive together in one result and are copied into a
                  // new point for the card.
                  MapPoint updatedMapPoint = mapPoint.withDistanceAndFollowState(distanceAndFollowStatus.distance(), distanceAndFollowStatus.isFollow());
                  getView().setPlaceCardInfoWithAdditionalData(updatedMapPoint);
                },
                Timber::e));
  }

  private void fetchFavoritesStatusAndSendCard(MapPoint mapPoint) {
    untilDispose(
        getModel().checkFavorites(mapPoint.routeInfo().uri())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                isFavorite -> {
                  // The favorite flag is copied into a new point before it reaches the route card.
                  MapPoint updatedMapPoint = mapPoint.withFavoritesStatus(isFavorite);
                  getView().setRoutesCardInfoWithDistance(updatedMapPoint);
                }, Timber::e));
  }

  private void setupGeostatusCards() {
    // Disposes the previous subscription so that repeated init calls do not stack timers or cards.
    if (geoStatusDisposable != null) geoStatusDisposable.dispose();
    geoStatusDisposable =
        getModel()
            .observeGeoStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                geoStatusWithTimeOptional ->
                    getView().showGeoStatusCard(
                        geoStatusWithTimeOptional.orElse(null)))
            .switchMap(geoStatusWithTimeOptional -> {
              if (!geoStatusWithTimeOptional.isPresent()
                  || geoStatusWithTimeOptional.get().statusEndTimestamp() == null) {
                // A status without an end time emits -1 once and starts no timer.
                return Flowable.just(-1L);
              }

              return Flowable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                  .map(
                      l -> {
                        long timeToEnd =
                            geoStatusWithTimeOptional.get().statusEndTimestamp() - System.currentTimeMillis();
                        // For example, an end 12,400 ms away rounds to 12. 400 ms past the end
                        // rounds to 0 and still shows, and only from 500 ms past does it round to
                        // -1.
                        timeToEnd = Math.round(timeToEnd / 1000.0); // ms to seconds
                        if (timeToEnd < 0) return -1L;
                        return timeToEnd;
                      });
            })
            .subscribe(
                getView()::showGeoStatusCardTime,
                Timber::e);
    // Also tied to the presenter's lifetime, so dispose cancels it even without a later init.
    untilDispose(geoStatusDisposable);
  }

  @Override
  public void onPlacesFabClick() {
  }

  @Override
  public void onRemoveGeoStatusClick() {
    // The result is not applied to the view here, and errors are only logged.
    untilDispose(
        getModel().removeGeoStatus()
            .subscribe(
                () -> {},
                Timber::e));
  }

  @Override
  public void onGeoStatusCardClick() {
    getView().goToGeoStatus();
  }

  @Override
  public void dispose() {
    // Stops location tracking before the base class disposes the subscriptions.
    foregroundLocationDelegate.dispose();
    super.dispose();
  }

  /**
   * Runs once per map load and sends routes to the view independently of the points.
   */
  private void getRoutes(LatLngBounds mapViewBounds) {
    untilDispose(
        getModel()
            .getRoutes(mapViewBounds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getView()::showRoutes, Timber::e));
  }

}
