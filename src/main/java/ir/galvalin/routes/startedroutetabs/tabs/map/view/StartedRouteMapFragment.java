/*
 * Shows the started route on a Google map and carries out the drawing requests of a presenter,
 * which it builds from the parent container's shared model and app services. When the
 * asynchronously loaded map is ready, it hides the built-in map controls and creates separate
 * marker and polyline collections. It then reports the visible bounds and zoom to the presenter,
 * both at once and after every camera idle, and finally calls onMapReady. The view methods throw
 * if they are called before that setup, because they require the map, collections or segmentUtils.
 * Each track segment is drawn as a border polyline with a line polyline on top, and live points
 * extend the last such pair. The hosting lifecycle callbacks are forwarded to the MapView.
 */
package ir.galvalin.routes.startedroutetabs.tabs.map.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.android.collections.MarkerManager;
import com.google.maps.android.collections.PolylineManager;

import ir.galvalin.R;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.startedroutetabs.IStartedRouteModelProvider;
import ir.galvalin.routes.startedroutetabs.StartedRouteUtils;
import ir.galvalin.routes.startedroutetabs.model.IStartedRouteModel;
import ir.galvalin.routes.startedroutetabs.tabs.map.mapping.StartedRouteMapMapping;
import ir.galvalin.routes.startedroutetabs.tabs.map.model.StartedRouteMapModel;
import ir.galvalin.routes.startedroutetabs.tabs.map.presenter.IStartedRouteMapPresenter;
import ir.galvalin.routes.startedroutetabs.tabs.map.presenter.StartedRouteMapPresenter;
import ir.galvalin.routes.tripfinishtabs.container.view.TripFinishTabsFragment;
import ir.galvalin.tracking.entity.TrackSegment;
import ir.galvalin.tracking.repository.TrackingLocationRepository;
import ir.galvalin.tracking.repository.TrackingRepository;
import ir.galvalin.utils.map.MapMarkerUtils;
import ir.galvalin.utils.map.marker.MarkerState;
import ir.galvalin.utils.map.polyline.SegmentUtils;

import java.util.List;
import java.util.Objects;

public final class StartedRouteMapFragment
        extends BaseMainFragment<Void, IStartedRouteMapPresenter>
        implements IStartedRouteMapView, IBaseBottomTabItem {
    /**
     * Zoom applied at map setup and on every moveMapCamera call.
     */
    private static final float DEFAULT_ZOOM = 18f;

    /**
     * The border gets a lower z-index than the line, so each segment's line draws above its own
     * border.
     */
    private static final float PATH_BORDER_Z = 100f;
    private static final float PATH_Z = 200f;

    @Nullable
    private GoogleMap googleMap = null;

    /**
     * Names under which initMap registers the marker and polyline collections.
     */
    private static final String SELF_COLLECTION = "SELF";
    private static final String MAP_OBJECTS_COLLECTION = "MAP_OBJECTS";
    private static final String PAST_PATH_COLLECTION = "PAST_PATH";
    private static final String FUTURE_PATH_COLLECTION = "FUTURE_PATH";

    /**
     * Created on the first showLocationMarker call and moved on later calls. It is cleared in
     * onDestroyView so that a recreated map gets a fresh marker.
     */
    @Nullable
    private Marker locationMarker = null;
    @NonNull
    private final MapMarkerUtils markerUtils = new MapMarkerUtils();

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.fab_location)
    FloatingActionButton fabLocation;
    @BindView(R.id.cl_menu)
    ConstraintLayout clMenu;
    @BindView(R.id.fab_status)
    FloatingActionButton fabStatus;
    @BindView(R.id.fab_photo)
    FloatingActionButton fabPhoto;
    @BindView(R.id.fab_place)
    FloatingActionButton fabPlace;
    @BindColor(R.color.ripple_white)
    int rippleWhite;

    @Nullable
    private MarkerManager.Collection selfMarkerCollection = null;
    @Nullable
    private MarkerManager.Collection mapObjectMarkerCollection = null;

    @Nullable
    private PolylineManager.Collection pastPathCollection = null;
    @Nullable
    private PolylineManager.Collection futurePathCollection = null;

    /**
     * The border and line polylines of the newest segment. addPointToLastSegment extends them.
     * Both are null until showTrack draws a segment or two live points have arrived.
     */
    @Nullable
    private Polyline lastSegmentBorder = null;
    @Nullable
    private Polyline lastSegment = null;
    /**
     * Holds a lone live point while no last segment exists, so the first new polyline pair starts
     * with two points.
     */
    @Nullable
    private LatLng singlePointInLastSegment = null;
    /**
     * Built in initMap once the map exists. Until then it stays null, and the track methods fail.
     */
    @Nullable
    private SegmentUtils segmentUtils = null;

    /**
     * Wired to the status button by the generated binding. The click is only forwarded to the
     * presenter.
     */
    @OnClick(R.id.fab_status)
    void onStatusFabClick() {
        getPresenter().onStatusClick();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_started_route_map;
    }

    @NonNull
    @Override
    public IStartedRouteMapPresenter createPresenter() {
        // The model combines the parent container's shared route model with the map, routes and
        // directions services, the tracking repositories and a fused location client for this
        // context.
        return new StartedRouteMapPresenter(this,
                new StartedRouteMapModel(getTabsModel(),
                        ServiceFabric.getMapService(),
                        ServiceFabric.getRoutesService(),
                        ServiceFabric.getDirectionsService(),
                        TrackingRepository.getInstance(),
                        TrackingLocationRepository.getInstance(),
                        new FusedLocationProviderClient(requireContext())));
    }

    @NonNull
    private IStartedRouteModel getTabsModel() {
        // Precondition: this fragment must be nested in a parent fragment that implements
        // IStartedRouteModelProvider. Otherwise requireParentFragment or the cast throws.
        return ((IStartedRouteModelProvider) requireParentFragment()).provideModel();
    }

    @Override
    public void setUpView(@Nullable Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);
        // initMap runs before onMapReady, so the collections and segmentUtils exist by the time
        // the presenter starts calling the view methods that require them.
        mapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            initMap();
            getPresenter().onMapReady();
        });

    }

    private void initMap() {
        Objects.requireNonNull(googleMap);

        // All built-in map controls are turned off; the layout provides its own buttons instead.
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setIndoorLevelPickerEnabled(false);
        uiSettings.setCompassEnabled(false);

        // Separate collections let one group be cleared on its own. For example, showMapObjects
        // clears only object markers and leaves the location marker in place.
        MarkerManager markerManager = new MarkerManager(googleMap);
        PolylineManager polylineManager = new PolylineManager(googleMap);

        selfMarkerCollection = markerManager.newCollection(SELF_COLLECTION);
        mapObjectMarkerCollection = markerManager.newCollection(MAP_OBJECTS_COLLECTION);

        pastPathCollection = polylineManager.newCollection(PAST_PATH_COLLECTION);
        futurePathCollection = polylineManager.newCollection(FUTURE_PATH_COLLECTION);

        // zoomTo changes only the zoom and keeps the current camera target.
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM));

        // After every camera movement settles, fresh bounds are sent before onMapCameraIdle, so
        // the presenter sees the region that is now visible.
        googleMap.setOnCameraIdleListener(() -> {
            dispatchOnMapBoundsSet();
            getPresenter().onMapCameraIdle();
        });

        // Sends the bounds once right away, so the presenter does not wait for the first camera
        // idle to get them.
        dispatchOnMapBoundsSet();

        Context applicationContext = requireContext().getApplicationContext();
        segmentUtils = new SegmentUtils(applicationContext, googleMap, markerUtils);
    }

    /**
     * Reads the current visible bounds and zoom from the map and passes both to the presenter.
     */
    private void dispatchOnMapBoundsSet() {
        Objects.requireNonNull(googleMap);

        VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
        float currentZoom = googleMap.getCameraPosition().zoom;

        getPresenter().onMapBoundsSet(visibleRegion.latLngBounds, currentZoom);
    }

    @Override
    public void showLocationMarker(LatLng latLng) {
        Objects.requireNonNull(selfMarkerCollection);

        // The marker is created only once. Anchor 0.5, 0.5 centres its icon on the coordinate
        // instead of on the icon's bottom edge.
        if (locationMarker == null) {
            locationMarker =
                    selfMarkerCollection.addMarker(markerUtils.getLocationMarkerOptions(latLng));

            locationMarker.setAnchor(0.5f, 0.5f);
        }

        locationMarker.setPosition(latLng);
    }

    @Override
    public void showStatusDialog(RouteTrackStatus currentStatus) {
        // The status the user picks in the dialog is passed back to the presenter's onNewStatus.
        StartedRouteUtils.showStatusDialog(getMessageShower(),
                currentStatus,
                getPresenter()::onNewStatus);
    }

    @Override
    public void moveMapCamera(LatLng latLng, boolean animate) {
        Objects.requireNonNull(googleMap);

        // The camera is always reset to DEFAULT_ZOOM, so any zoom the user has chosen is replaced.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition
                .fromLatLngZoom(latLng, DEFAULT_ZOOM));

        if (animate) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void showMapObjects(@NonNull List<MapObject> mapObjects) {
        Objects.requireNonNull(googleMap);
        Objects.requireNonNull(mapObjectMarkerCollection);

        // The whole set is redrawn on every call. An empty list leaves no object markers.
        mapObjectMarkerCollection.clear();

        for (MapObject mapObject : mapObjects) {
            // The marker look depends on the current zoom. Objects for which markerUtils returns
            // no options are skipped, and each added marker carries its MapObject as a tag.
            float zoom = googleMap.getCameraPosition().zoom;
            markerUtils.getMapObjectMarkerOptions(mapObject, false, MarkerState.Default, zoom)
                    .ifPresent(markerOptions -> mapObjectMarkerCollection
                            .addMarker(markerOptions)
                            .setTag(mapObject));
        }
    }

    @Override
    public void showTrack(@NonNull List<TrackSegment> trackSegments) {
        Objects.requireNonNull(pastPathCollection);
        Objects.requireNonNull(futurePathCollection);
        Objects.requireNonNull(segmentUtils);

        // Both the polylines and the last-segment references are reset. If trackSegments is empty,
        // the references stay null, and the next live point is buffered to start a new segment.
        pastPathCollection.clear();
        futurePathCollection.clear();
        lastSegmentBorder = null;
        lastSegment = null;

        // Each segment adds a border and a line polyline. After the loop, the two references point
        // at the final segment's pair.
        for (TrackSegment trackSegment : trackSegments) {
            lastSegmentBorder = pastPathCollection
                    .addPolyline(segmentUtils.createBorderOptions(PATH_BORDER_Z)
                            .addAll(StartedRouteMapMapping.segmentToLatLng(trackSegment)));
            lastSegment = pastPathCollection
                    .addPolyline(segmentUtils.createLineOptions(PATH_Z)
                            .addAll(StartedRouteMapMapping.segmentToLatLng(trackSegment)));
        }
    }

    @Override
    public void addPointToLastSegment(LatLng latLng) {
        Objects.requireNonNull(pastPathCollection);
        Objects.requireNonNull(segmentUtils);

        // Three cases. Example after an empty showTrack: the first point P1 is only buffered; P2
        // creates a pair [P1, P2] and clears the buffer; P3 extends both polylines to [P1, P2,
        // P3].
        if (lastSegmentBorder != null && lastSegment != null) {
            segmentUtils.extendPolyline(lastSegmentBorder, latLng);
            segmentUtils.extendPolyline(lastSegment, latLng);

            return;
        }

        if (singlePointInLastSegment == null) {
            singlePointInLastSegment = latLng;

            return;
        }

        // The new pair becomes the last segment, so later points take the extend branch above.
        lastSegmentBorder =
                Objects.requireNonNull(pastPathCollection.addPolyline(segmentUtils
                        .createBorderOptions(PATH_BORDER_Z)
                        .add(singlePointInLastSegment)
                        .add(latLng)));
        lastSegment =
                Objects
                        .requireNonNull(pastPathCollection.addPolyline(segmentUtils
                                .createLineOptions(PATH_Z)
                                .add(singlePointInLastSegment)
                                .add(latLng)));
        // The buffer is cleared because its point now lives in the polylines.
        singlePointInLastSegment = null;
    }

    @Override
    public void navigateToFinishTrack() {
        // Moves on by adding the trip finish tabs as a new bottom item of the main activity.
        getMainActivity().addBottomItem(TripFinishTabsFragment.getInstance());
    }

    @Override
    public void showStatus(RouteTrackStatus status) {
        // The pair holds the icon drawable resource first and the colour resource second. The
        // colour is resolved to a value before it is used as the tint.
        Pair<Integer, Integer> iconColor =
                StartedRouteUtils.mapStatusToMapIconAndColor(status);

        int icon = iconColor.requireFirst();
        int color = ContextCompat.getColor(requireContext(), iconColor.requireSecond());

        fabStatus.setBackgroundTintList(ColorStateList.valueOf(color));
        fabStatus.setImageResource(icon);
    }

    @Override
    public void showPermissionsDialog() {
    }

    @Override
    public void switchMode() {

    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        // The map tab has no list, so it returns no RecyclerView.
        return null;
    }

    @NonNull
    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    //Map methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mapView is used right after super.onCreateView, so the view must already be bound by
        // then. MapView needs its host's lifecycle forwarded, starting with onCreate.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before the view is unbound, while mapView still refers to it.
        mapView.onDestroy();
        locationMarker = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // start and resume are forwarded after super, while stop and pause are forwarded before
        // it, mirroring the host's order.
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
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The null check covers calls that arrive after unbind has set mapView to null.
        if (mapView != null) {
            mapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The same null check applies here, since low-memory callbacks can arrive while no view is
        // bound.
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @NonNull
    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
