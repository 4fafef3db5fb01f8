/*
 * Drives the start-route screen. It keeps the chosen route, bike, status and screen rotation,
 * follows the user's location, and starts a track when the user may begin. On attach, init
 * subscribes to the current-track flag, bike removals, the preselected route and location fixes,
 * all disposed with the presenter. The fixes, the loaded points and map readiness can arrive in
 * any order, so each arrival retries drawing and the one-time camera move until their inputs
 * exist. Starting and the location button first pass the permission and GPS checks.
 */
package ir.galvalin.routes.startroute.presenter;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.app.Const;
import ir.galvalin.mapnew.ForegroundLocationDelegate;
import ir.galvalin.routes.startroute.model.IStartRouteModel;
import ir.galvalin.routes.startroute.view.IStartRouteView;
import ir.galvalin.tracking.exception.NoDeviceFeatureException;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Utils;

import java.util.List;

import org.apache.commons.collections4.ListUtils;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public final class StartRoutePresenter
		extends BasePresenter<Void, IStartRouteView, IStartRouteModel> implements IStartRoutePresenter {

	/**
	 * The user counts as being at the route's first point only when strictly closer than this many
	 * metres.
	 */
	private static final int DISTANCE_TO_START_M = 100;

	private final Context context;
	private final LocationManager locationManager;
	private final ForegroundLocationDelegate foregroundLocationDelegate;

	private Bike selectedBike = null;
	private RouteTrackStatus selectedStatus = RouteTrackStatus.EMPTY;
	private int screenRotation = 0;
	/**
	 * Null until the route loads, and an empty list replaces missing points after that.
	 * tryDoFirstCameraMove uses null to tell that a route is still loading.
	 */
	private List<Point> points = null;
	private Long routeId = null;
	private Location location;
	/**
	 * Set once, so the automatic camera move over user and points happens only the first time all
	 * its inputs are ready.
	 */
	private boolean isFirstCameraMoveDone = false;
	private boolean isMapInitialized = false;

	public StartRoutePresenter(IStartRouteView view, IStartRouteModel model, Context context,
			LocationManager locationManager) {
		super(view, model);
		this.context = context;
		this.locationManager = locationManager;
		foregroundLocationDelegate = new ForegroundLocationDelegate(context);
	}

	@Override
	public void setPreSelectedRouteId(long routeId) {
		// The route id may change only before the first attach. Once attached, a different id
		// throws and the same id is accepted, because the route is loaded only in init.
		if (wasAttached() && !Long.valueOf(routeId).equals(this.routeId)) {
			throw new IllegalStateException();
		}
		this.routeId = routeId;
	}

	@Override
	public void onAttach() {
		super.onAttach();
		init();
	}

	@Override
	public void onReattach() {
		super.onReattach();
		// init does not run again on reattach. The kept bike and status are pushed back to the
		// view, and map readiness is cleared until the next onMapInitialized.
		onBikeSelectionChanged(selectedBike);
		getView().setStatusSelection(selectedStatus);
		isMapInitialized = false;
	}

	private void init() {
		untilDispose(getModel().observeCurrentTrackExists()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(isTrackExists -> {
					if (isTrackExists) {
						getView().navigateToStartedRouteScreen();
					}
				}, Timber::e)
		);

		untilDispose(getModel().observeBikeRemoval()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(bikeId -> {
					if (selectedBike != null && Long.valueOf(selectedBike.getBikeId()).equals(bikeId)) {
						onBikeSelectionChanged(null);
					}
				})
		);

		// Without a preselected id no route loads and points stays null.
		if (routeId != null) {
			untilDispose(getModel().getRoute(routeId)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(info -> {
						points = ListUtils.emptyIfNull(info.points());
						getView().setSelectedRouteLabel(info.route().name());
						getView().setPoints(points, ListUtils.emptyIfNull(info.route().ways()));
						tryDoFirstCameraMove();
					}, Timber::e)
			);
		}

		untilDispose(foregroundLocationDelegate.observeLocation()
				.subscribe(location -> {
					this.location = location;
					getView().drawLocation(location);
					updateReadyToStart();
					tryRenderLocation();
					tryDoFirstCameraMove();
				}, Timber::e)
		);

		getView().requestLocationPermissions(false);
		getView().setSelectedRouteLabel(null);
		getView().setBikeSelection(null);
		getView().setStatusSelection(null);
	}

	@Override
	public void onLocationPermissionsGranted() {
		foregroundLocationDelegate.onLocationPermissionsGranted();
	}

	@Override
	public void onLocationPermissionsDenied(boolean wasGivingPermissionRequested) {
		// The dialog appears only when the denial followed a request. Otherwise the denial is
		// ignored.
		if (wasGivingPermissionRequested) {
			getView().showGivePermissionsDialog();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		foregroundLocationDelegate.setPaused(hidden);
	}

	@Override
	public void onMapInitialized() {
		isMapInitialized = true;
		tryRenderLocation();
		tryDoFirstCameraMove();
	}

	@Override
	public void onRouteClick() {
		getView().navigateToRouteSelection();
	}

	@Override
	public void onBikeClick() {
		getView().navigateToBikeSelection(selectedBike);
	}

	@Override
	public void onStatusClick() {
		// The current status is passed to the selector. The callback stores the chosen status and
		// shows it.
		getView().navigateToStatusSelection(selectedStatus, selectedStatus -> {
			this.selectedStatus = selectedStatus;
			getView().setStatusSelection(selectedStatus);
		});
	}

	@Override
	public void onBikeSelectionChanged(Bike selectedBike) {
		this.selectedBike = selectedBike;
		getView().setBikeSelection(selectedBike == null ? null : selectedBike.getName());
	}

	@Override
	public void onStartClick() {
		// Stops when permissions or location services are missing, after the helper has already
		// asked the user.
		if (!checkAndRequestLocationFromAction()) {
			return;
		}
		// A message is shown and tracking is not started.
		if (!isReadyToStart()) {
			getView().showNotOnStartMessage();
			return;
		}

		// Without a selected bike the track starts with a null bike id, and routeId is null when
		// no route was preselected.
		Long bikeId = this.selectedBike != null ? Long.valueOf(this.selectedBike.getBikeId()) : null;
		untilDispose(getModel().startTracking(this.routeId, bikeId, this.selectedStatus, screenRotation)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {}, e -> {
					Timber.e(e);
					if (e instanceof NoDeviceFeatureException) {
						getView().showNoDeviceFeaturesError();
					} else {
						getView().showUnknownErrorMessage();
					}
				}));
	}

	@Override
	public void onScreenRotationSet(int screenRotation) {
		this.screenRotation = screenRotation;
	}

	@Override
	public void onEnableGpsAction(boolean openSettings) {
		if (openSettings) {
			getView().navigateToGpsSettings();
		}
	}

	@Override
	public void onGiveLocationPermissionsAction(boolean openSettings) {
		if (openSettings) {
			getView().navigateToLocationPermissions();
		}
	}

	@Override
	public void onLocationButtonClick() {
		if (!checkAndRequestLocationFromAction()) {
			return;
		}
		// Permissions and GPS can be fine before the first fix arrives, and then the click does
		// nothing.
		if (location == null) {
			return;
		}
		getView().moveCameraToLocation(location);
	}

	/**
	 * Permissions are checked before GPS, so a user missing both is asked for permissions first.
	 * Returns true only when both hold.
	 */
	private boolean checkAndRequestLocationFromAction() {
		if (!areLocationPermissionsOk()) {
			getView().requestLocationPermissions(true);
			return false;
		}
		if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
			getView().showEnableGpsDialog();
			return false;
		}
		return true;
	}

	private boolean areLocationPermissionsOk() {
		return EasyPermissions.hasPermissions(context, Const.getLocationPermissions());
	}

	private void updateReadyToStart() {
		getView().setReadyToStart(isReadyToStart());
	}

	// Without a route the user may start anywhere; with a route the user has to be near its first point.
	private boolean isReadyToStart() {
		if (routeId != null) {
			// Example: with the first point 80 m away this returns true, and at 100 m or more it
			// returns false. No fix or no points yet gives false.
			if (location == null || Utils.isNullOrEmpty(points)) {
				return false;
			}
			// An empty provider name is enough, since this Location only carries coordinates for
			// distanceTo.
			Location locationOfStart = new Location("");
			locationOfStart.setLatitude(points.get(0).coordinates().lat());
			locationOfStart.setLongitude(points.get(0).coordinates().lon());
			return locationOfStart.distanceTo(location) < DISTANCE_TO_START_M;
		}
		return true;
	}

	private void tryRenderLocation() {
		if (!isMapInitialized || location == null) {
			return;
		}
		getView().drawLocation(location);
	}

	private void tryDoFirstCameraMove() {
		// With a route, the move waits for its points. Without one, points stays null and the view
		// receives null for them.
		if (isFirstCameraMoveDone || !isMapInitialized || location == null || (routeId != null && points == null)) {
			return;
		}
		isFirstCameraMoveDone = true;

		getView().moveCameraOverUserAndPoints(location, points);
	}

	@Override
	public void dispose() {
		// The location delegate is disposed before the base disposal of the subscriptions.
		foregroundLocationDelegate.dispose();
		super.dispose();
	}

}
