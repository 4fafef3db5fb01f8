/*
 * Shows the route-start screen as a map fragment that forwards each click to its presenter and
 * carries out the presenter's view calls. Setup runs in order: createPresenter builds the
 * presenter with a model, the application context and the system location manager; setUpPresenter
 * passes the optional preselected route id and the screen rotation; setUpView asks for the map
 * asynchronously. Only when the map arrives are the marker manager and map settings built and the
 * presenter told the map is ready, so drawing and camera methods called before then fail with
 * NullPointerException. Permission, bike-selection and settings results come back by request code
 * and are routed to the presenter, and the hosted MapView is fed the fragment's lifecycle calls.
 */
package ir.galvalin.routes.startroute.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.collections.MarkerManager;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.app.Const;
import ir.galvalin.dialogs.MessageDialog;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.module.buttonwithtextatstart.ButtonWithTextAndIcon;
import ir.galvalin.module.optional.SerializableOptional;
import ir.galvalin.routes.dialog.EnableGpsToStartTrackingDialog;
import ir.galvalin.routes.dialog.GiveLocationPermissionsToStartTrackingDialog;
import ir.galvalin.routes.dialog.NoDeviceFeaturesDialog;
import ir.galvalin.routes.dialog.SetRouteStatusDialog;
import ir.galvalin.routes.selectbike.view.SelectBikeActivity;
import ir.galvalin.routes.startedroutetabs.container.view.StartedRouteTabsFragment;
import ir.galvalin.routes.startroute.mapping.StartRouteMapping;
import ir.galvalin.routes.startroute.model.StartRouteModel;
import ir.galvalin.routes.startroute.presenter.IStartRoutePresenter;
import ir.galvalin.routes.startroute.presenter.StartRoutePresenter;
import ir.galvalin.routes.utils.StatusStringMapping;
import ir.galvalin.tracking.repository.TrackingRepository;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.map.MapMarkerUtils;
import ir.galvalin.utils.map.marker.MarkerState;
import ir.galvalin.utils.map.polyline.SegmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

public final class StartRouteFragment extends BaseMainFragment<Void, IStartRoutePresenter>
        implements IStartRouteView, IBaseBottomTabItem, EasyPermissions.PermissionCallbacks {

    /**
     * Two permission codes let the result callbacks tell the presenter whether the request came
     * from a user action, since the callbacks receive only the code.
     */
    private static final int LOCATION_PERMISSIONS_REQUEST = 29171;
    private static final int LOCATION_PERMISSIONS_REQUEST_FROM_ACTION = 29172;
    /**
     * Matched in onActivityResult to pick out the bike selection result.
     */
    private static final int BIKE_SELECTION_REQUEST = 26479;
    /**
     * When this argument is absent there is no preselected route; setupArgs also treats a stored
     * -1 as absent.
     */
    private static final String ROUTE_ID_ARG = "ROUTE_ID_ARG";
    /**
     * Name of the marker collection that holds only the user's position marker, so that marker can
     * be cleared and redrawn without touching the route markers added directly to the map.
     */
    private static final String SELF_LOCATION_COLLECTION = "SELF_LOCATION_COLLECTION";
    /**
     * Zoom used when the camera centres on the user because there are no route points.
     */
    private static final float DEFAULT_ZOOM = 10F;
    /**
     * Pixel margin kept around the bounds of the user and the first point when the camera fits
     * both.
     */
    private static final int ROUTE_CAMERA_UPDATE_PADDING = 200;

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_distance_to_start)
    TextView tvDistanceToStart;
    @BindView(R.id.route_container)
    View routeContainer;
    @BindView(R.id.route_selection)
    TextView routeSelection;
    @BindView(R.id.bike_container)
    View bikeContainer;
    @BindView(R.id.bike_selection)
    TextView bikeSelection;
    @BindView(R.id.status_container)
    View statusContainer;
    @BindView(R.id.status_selection)
    TextView statusSelection;
    @BindView(R.id.status_icon)
    ImageView statusIcon;
    @BindView(R.id.start_button)
    ButtonWithTextAndIcon startButton;
    @BindDrawable(R.drawable.ic_bike_white)
    Drawable bikeWhite;
    @BindString(R.string.go_to_start_route)
    String goToRouteStartMessage;

    private final StartRouteMapping startRouteMapping = StartRouteMapping.get();

    /**
     * Stays null until the async map callback; every method that draws on the map or moves its
     * camera requires it.
     */
    private GoogleMap googleMap = null;
    private MarkerManager markerManager;

    private final MapMarkerUtils markerUtils = new MapMarkerUtils();
    /**
     * Built lazily on the first non-empty path and reused afterwards.
     */
    private SegmentUtils segmentUtils;

    @Override
    protected Integer getStatusBarColor() {
        return ContextCompat.getColor(requireContext(), R.color.translucent);
    }

    /**
     * A null id leaves the fragment without arguments, which setupArgs reads as no preselected
     * route.
     */
    public static StartRouteFragment newInstance(@Nullable Long routeId) {
        StartRouteFragment fragment = new StartRouteFragment();
        if (routeId != null) {
            Bundle arguments = new Bundle();
            arguments.putLong(ROUTE_ID_ARG, routeId);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public IStartRoutePresenter createPresenter() {
        // requireNonNull makes creation fail at once if the system returns no location service.
        return new StartRoutePresenter(this, new StartRouteModel(requireContext(), TrackingRepository.getInstance()),
                requireContext().getApplicationContext(), (LocationManager) Objects.requireNonNull(requireContext().getSystemService(Context.LOCATION_SERVICE)));
    }

    @Override
    public void setUpPresenter() {
        super.setUpPresenter();
        setupArgs();
        // Display.getRotation gives one of the Surface.ROTATION_ constants; the presenter receives
        // it once, at setup.
        int screenRotation = requireActivity().getWindowManager().getDefaultDisplay().getRotation();
        getPresenter().onScreenRotationSet(screenRotation);
    }

    private void setupArgs() {
        if (getArguments() == null) return;
        // A missing key reads as -1, so both an absent key and a stored -1 leave the route
        // unselected; newInstance(42L) results in setPreSelectedRouteId(42).
        long routeId = getArguments().getLong(ROUTE_ID_ARG, -1L);
        if (routeId != -1) {
            getPresenter().setPreSelectedRouteId(routeId);
        }
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);
        // The callback runs later; until onMapInitialized, googleMap and markerManager are null.
        mapView.getMapAsync(this::onMapInitialized);
    }

    private void onMapInitialized(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The map is configured before the presenter is told, so view calls it makes in response
        // find the marker manager and padding in place.
        initMap();
        getPresenter().onMapInitialized();
    }

    private void initMap() {
        Objects.requireNonNull(googleMap);
        markerManager = new MarkerManager(googleMap);
        // Only this collection is registered; route markers and paths go straight onto the map.
        markerManager.newCollection(SELF_LOCATION_COLLECTION);
        // setup map look
        setupMapPadding();
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setIndoorLevelPickerEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
    }

    private void setupMapPadding() {
        Objects.requireNonNull(googleMap);
        Rect rect = new Rect();
        mapView.getGlobalVisibleRect(rect);
        // Top padding is the part of the map view's height not visible on screen: a 1000 px tall
        // view with a 900 px visible rectangle gives 100 px. The bottom padding is the absolute
        // value of a dimension resource.
        final int top = mapView.getHeight() - rect.height();
        final int bottom =
                Math.abs(getResources().getDimensionPixelOffset(R.dimen.route_start_map_under_bottom));
        googleMap.setPadding(0, top, 0, bottom);
    }

    @OnClick(R.id.fab_location)
    void onLocationClick() {
        getPresenter().onLocationButtonClick();
    }

    @Override
    public void requestLocationPermissions(boolean requestedFromAction) {
        // The chosen code records the request origin for the permission callbacks below.
        int code = requestedFromAction ? LOCATION_PERMISSIONS_REQUEST_FROM_ACTION : LOCATION_PERMISSIONS_REQUEST;
        EasyPermissions.requestPermissions(this, getString(R.string.permission), code,
                Const.getLocationPermissions());
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Results for other request codes are ignored; either location code counts as a grant.
        if (requestCode != LOCATION_PERMISSIONS_REQUEST &&
                requestCode != LOCATION_PERMISSIONS_REQUEST_FROM_ACTION) return;
        getPresenter().onLocationPermissionsGranted();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The presenter gets true only for the request made from a user action; other codes are
        // ignored.
        if (requestCode == LOCATION_PERMISSIONS_REQUEST) {
            getPresenter().onLocationPermissionsDenied(false);
        } else if (requestCode == LOCATION_PERMISSIONS_REQUEST_FROM_ACTION) {
            getPresenter().onLocationPermissionsDenied(true);
        }
    }

    @Override
    public void setPoints(List<Point> points, List<List<Coordinates>> linePoints) {
        showMarkers(points);
        showRoutePath(linePoints);
    }

    private void showMarkers(List<Point> points) {
        Objects.requireNonNull(googleMap);
        for (Point point : points) {
            // The start point is drawn in the default state and every other point as inactive.
            boolean start = point.type() == PointType.START;
            googleMap.addMarker(markerUtils.getRouteMarkerIcon(point,
                    start ? MarkerState.Default : MarkerState.Inactive, false, 15f).get());
        }
    }

    private void showRoutePath(List<List<Coordinates>> lines) {
        Objects.requireNonNull(googleMap);
        // A null or empty list draws nothing and leaves segmentUtils unbuilt.
        if (Utils.isNullOrEmpty(lines)) return;

        if (segmentUtils == null) {
            this.segmentUtils = new SegmentUtils(requireContext().getApplicationContext(), googleMap, markerUtils);
        }
        // Each way of the route is drawn as a line over its border, below the markers.
        for (List<Coordinates> line : lines) {
            // Both polylines for one line share the same converted LatLng list.
            List<LatLng> latLngs = new ArrayList<>();
            for (Coordinates coordinates : line) latLngs.add(coordinates.getLatLng());
            googleMap.addPolyline(segmentUtils.createBorderOptions(-2f).addAll(latLngs));
            googleMap.addPolyline(segmentUtils.createLineOptions(-1f).addAll(latLngs));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the bike selection result is handled here, and what happens is decided by the
        // returned data rather than by resultCode.
        if (requestCode == BIKE_SELECTION_REQUEST) {
            onBikeSelectionRequestResult(data);
        }
    }

    private void onBikeSelectionRequestResult(Intent data) {
        if (data == null) return;
        // An empty optional reaches the presenter as null, meaning no bike; missing data or a
        // missing extra leaves the selection unchanged.
        SerializableOptional<Bike> optional = (SerializableOptional<Bike>) data.getSerializableExtra("SELECTED_BIKE");
        if (optional == null) return;
        getPresenter().onBikeSelectionChanged(optional.orElse(null));
    }

    @Override
    public void drawLocation(Location location) {
        Objects.requireNonNull(markerManager);
        MarkerManager.Collection collection =
                markerManager.getCollection(SELF_LOCATION_COLLECTION);
        // Clearing first keeps a single self-location marker on the map after each update.
        collection.clear();
        collection.addMarker(startRouteMapping.selfLocationToMapMarkerOptions(location));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        getPresenter().onHiddenChanged(hidden);
    }

    @Override
    public void setReadyToStart(boolean readyToStart) {
        // When ready, the button reads as a start action with the bike icon; otherwise it asks the
        // rider to reach the start and passes 0 instead of an icon.
        if (readyToStart) {
            startButton.setText(R.string.route_start_start);
            startButton.setDrawable(R.drawable.ic_bike_white);
        } else {
            startButton.setText(R.string.drive_up_to_the_start);
            startButton.setDrawable(0);
        }
    }

    @Override
    public void moveCameraOverUserAndPoints(Location location, List<Point> points) {
        Objects.requireNonNull(googleMap);
        // With no points, the camera jumps to the user at DEFAULT_ZOOM. Otherwise it animates to
        // fit the user and the first point of the list only, with ROUTE_CAMERA_UPDATE_PADDING
        // pixels around them.
        if (Utils.isNullOrEmpty(points)) {
            googleMap.moveCamera(
                    CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(
                            new LatLng(
                                    location.getLatitude(),
                                    location.getLongitude()), DEFAULT_ZOOM)));
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(points.get(0).coordinates().getLatLng());
            builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ROUTE_CAMERA_UPDATE_PADDING));
        }
    }

    @OnClick(R.id.route_container)
    void onRouteClick() {
        getPresenter().onRouteClick();
    }

    @Override
    public void setSelectedRouteLabel(String routeLabel) {
        // A null label shows the not-specified text in the unselected style; any other label shows
        // as given in the selected style.
        setSelectionStyle(routeSelection, routeLabel != null);
        if (routeLabel == null) {
            routeSelection.setText(R.string.route_start_not_specified);
        } else {
            routeSelection.setText(routeLabel);
        }
    }

    @OnClick(R.id.bike_container)
    void onBikeClick() {
        getPresenter().onBikeClick();
    }

    @Override
    public void setBikeSelection(String bikeLabel) {
        // Same rule as the route label: null shows the not-specified text, unstyled.
        setSelectionStyle(bikeSelection, bikeLabel != null);
        if (bikeLabel != null) {
            bikeSelection.setText(bikeLabel);
        } else {
            bikeSelection.setText(R.string.route_start_not_specified);
        }
    }

    @Override
    public void setStatusSelection(RouteTrackStatus routeTrackStatus) {
        if (routeTrackStatus == null) {
            // A null status is shown as EMPTY, which picks the plain status icon and the
            // unselected style.
            routeTrackStatus = RouteTrackStatus.EMPTY;
        }
        CharSequence statusString = StatusStringMapping.getStatusString(getResources(), routeTrackStatus);
        @DrawableRes int icon;
        switch (routeTrackStatus) {
            case EMPTY:
                icon = R.drawable.ic_status_circle;
                break;
            case TRIP:
                icon = R.drawable.ic_trip_circle;
                break;
            case GROUP:
                icon = R.drawable.ic_group_circle;
                break;
            case PRIVATE:
                icon = R.drawable.ic_visibility_circle;
                break;
            default:
                // Any other RouteTrackStatus value throws IllegalArgumentException before any view
                // is changed.
                throw new IllegalArgumentException("unknown status: " + routeTrackStatus);
        }

        setSelectionStyle(statusSelection, routeTrackStatus != RouteTrackStatus.EMPTY);
        statusSelection.setText(statusString);
        statusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), icon));
    }

    /**
     * Selected values use the medium sans-serif font in route_black; unselected ones use the
     * regular font in the hint color.
     */
    private void setSelectionStyle(TextView tv, boolean selected) {
        Typeface typeface;
        @ColorInt int color;
        if (selected) {
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            color = ContextCompat.getColor(requireContext(), R.color.route_black);
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
            color = ContextCompat.getColor(requireContext(), R.color.hint);
        }
        tv.setTypeface(typeface);
        tv.setTextColor(color);
    }

    @OnClick(R.id.status_container)
    void onStatusClick() {
        getPresenter().onStatusClick();
    }

    @OnClick(R.id.start_button)
    void onStartClick() {
        getPresenter().onStartClick();
    }

    @Override
    public void showNotOnStartMessage() {
        getMessageShower().showDialog(MessageDialog.getInstance(goToRouteStartMessage));
    }

    @Override
    public void navigateToRouteSelection() {
    }

    @Override
    public void navigateToBikeSelection(Bike selectedBike) {
        Intent navigationIntent = new Intent(requireContext(), SelectBikeActivity.class);
        if (selectedBike != null) {
            // The current bike's id goes as an extra only when a bike is selected; the answer
            // returns through onActivityResult under BIKE_SELECTION_REQUEST.
            navigationIntent.putExtra("SELECTED_BIKE_ID_EXTRA", selectedBike.getBikeId());
        }
        startActivityForResult(navigationIntent, BIKE_SELECTION_REQUEST);
    }

    @Override
    public void navigateToStatusSelection(RouteTrackStatus selectedStatus,
            Consumer<RouteTrackStatus> onSet) {
        getMessageShower()
                .showDialog(new SetRouteStatusDialog(selectedStatus, onSet));
    }

    @Override
    public void navigateToStartedRouteScreen() {
        // Hands a new StartedRouteTabsFragment to the main activity's bottom items.
        getMainActivity().addBottomItem(new StartedRouteTabsFragment());
    }

    @Override
    public void showEnableGpsDialog() {
        getMessageShower().showDialog(new EnableGpsToStartTrackingDialog(
                getPresenter()::onEnableGpsAction));
    }

    @Override
    public void navigateToGpsSettings() {
        requireContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void showGivePermissionsDialog() {
        getMessageShower().showDialog(new GiveLocationPermissionsToStartTrackingDialog(
                getPresenter()::onGiveLocationPermissionsAction));
    }

    @Override
    public void navigateToLocationPermissions() {
        // Opens this app's system details page, where location permission can be granted by hand;
        // NEW_TASK starts it in its own task and EXCLUDE_FROM_RECENTS keeps that task out of the
        // recent list.
        requireContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + requireContext().getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
    }

    @Override
    public void moveCameraToLocation(Location selfLocation) {
        Objects.requireNonNull(googleMap);
        // Recentres on the user while keeping the current zoom, whereas
        // moveCameraOverUserAndPoints sets DEFAULT_ZOOM or fits bounds.
        googleMap.moveCamera(
                CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(
                        new LatLng(
                                selfLocation.getLatitude(),
                                selfLocation.getLongitude()), googleMap.getCameraPosition().zoom)));
    }

    @Override
    public void showNoDeviceFeaturesError() {
        getMessageShower().showDialog(new NoDeviceFeaturesDialog());
    }

    @Override
    public void switchMode() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // MapView needs its onCreate forwarded with the saved state before it is used; the
        // overrides below forward the rest of its lifecycle.
        mapView.onCreate(savedInstanceState);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown calls reach the MapView before the base class, while onStart and onResume reach
        // it after the base class, so the map is inside the fragment's lifetime on both sides.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map writes its own state into the same bundle after the base class has written its
        // state.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        mapView.onLowMemory();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_start_new_track;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }
}
