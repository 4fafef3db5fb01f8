/*
 * Shows the map tab: a Google MapView with markers, a tapped point's info card, a floating action
 * menu, a bottom sheet and a geo status card, all driven by the TabMapPresenter built in
 * createPresenter. Clicks, permission results, visible bounds and camera-idle events go to the
 * presenter, which calls back through the ITabMapView methods to redraw. The map arrives
 * asynchronously in setUpView(Bundle), where initMap creates the marker collections.
 * showMapObjects, showRoutes and setLocationMarker need those collections, so they only work after
 * onGoogleMapReady. Each fragment lifecycle callback is forwarded to the MapView.
 */
package ir.galvalin.mapnew.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.android.collections.MarkerManager;

import ir.galvalin.R;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.GeoStatus;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.app.Const;
import ir.galvalin.conversation.views.ConversationFragment;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.geostatus.mapping.GeoStatusMapping;
import ir.galvalin.geostatus.model.GeoStatusWithTime;
import ir.galvalin.geostatus.repository.GeoStatusRepository;
import ir.galvalin.geostatus.ui.main.views.GeoStatusActivity;
import ir.galvalin.geostatus.ui.main.views.IGeoStatusView;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.map.filter.MapFilter;
import ir.galvalin.map.filter.views.IMapFilterView;
import ir.galvalin.map.filter.views.MapFilterActivity;
import ir.galvalin.mapnew.models.ITabMapModel;
import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.mapnew.models.TabMapModel;
import ir.galvalin.mapnew.presenters.ITabMapPresenter;
import ir.galvalin.mapnew.presenters.TabMapPresenter;
import ir.galvalin.mapnew.views.info_card.BaseMapInfoCard;
import ir.galvalin.mapnew.views.info_card.BikerInfoCard;
import ir.galvalin.mapnew.views.info_card.PlaceInfoCard;
import ir.galvalin.mapnew.views.info_card.RouteInfoCard;
import ir.galvalin.routes.routeinfo.view.ViewRouteInfoFragment;
import ir.galvalin.routes.routenew.RouteNewActivity;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.map.MapMarkerUtils;
import ir.galvalin.utils.map.marker.MarkerState;
import ir.galvalin.utils.map.marker.StartRouteMarker;
import ir.galvalin.utils.map.padding.MapPaddingDelegate;

import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static java.util.Objects.requireNonNull;

public class TabMapFragment extends BaseMainFragment<Void, ITabMapPresenter>
        implements ITabMapView, IBaseBottomTabItem {

    /**
     * Request code checked in onRequestPermissionsResult so only this fragment's location request
     * is handled there.
     */
    private static final int LOCATION_PERMISSIONS_REQUEST = 100;
    /**
     * Names for the three MarkerManager collections: the user's own position, map objects, and
     * route start markers.
     */
    private static final String SELF_COLLECTION = "SELF";
    private static final String MAP_OBJECTS_COLLECTION = "MAP_OBJECTS";
    private static final String ROUTES_COLLECTION = "ROUTES";
    /**
     * Zoom applied when the map is first set up and whenever moveCameraOver is asked to zoom.
     */
    private static final float DEFAULT_ZOOM = 10f;

    @BindView(R.id.go_to_system_settings) View goToSystemSettings;
    @BindView(R.id.request_location_settings) View requestLocationSettings;
    @BindView(R.id.request_permission) View requestPermission;
    @BindView(R.id.move_group) ConstraintLayout moveGroup;
    @BindView(R.id.btn_filters) ConstraintLayout btnFilters;
    @BindView(R.id.bottom_sheet) LinearLayout layoutBottomSheet;
    @BindView(R.id.cl_move_part) CoordinatorLayout clMovePart;
    @BindView(R.id.list) RecyclerView rvPoints;
    @BindView(R.id.item_map_object) ViewGroup containerMapObject;
    @BindView(R.id.marker_info) LinearLayout markerInfoWindow;
    @BindView(R.id.fab_plus) FloatingActionButton fabPlus;
    @BindView(R.id.fab_bikers) FloatingActionButton fabBikers;
    @BindView(R.id.fab_route) FloatingActionButton fabRoute;
    @BindView(R.id.fab_location) FloatingActionButton fabLocation;
    @BindView(R.id.fab_menu_button) FrameLayout fabMenu;
    @BindView(R.id.map_view) MapView mapView;
    @BindView(R.id.permission_message) LinearLayout permissionMessage;
    @BindView(R.id.map_container) ConstraintLayout root;
    @BindView(R.id.search_bar) View searchBarView;
    @BindColor( R.color.hint) int colorHint;
    @BindView(R.id.geo_status_card) View geoStatusCardView;
    @BindView(R.id.geo_status_icon) ImageView geoStatusIconView;
    @BindView(R.id.geo_status_title) AppCompatTextView geoStatusTitleView;
    @BindView(R.id.geo_status_time) AppCompatTextView geoStatusTimeView;

    private Animation fab_close, fab_open, fab_anticlockwise, fab_clockwise;
    /**
     * Records whether the FAB menu is open, so changeStateFabMenu knows which way to toggle; it
     * starts closed.
     */
    private Boolean isOpenFabMenu = false;
    private BottomSheetBehavior<?> sheetBehavior;
    private GoogleMap googleMap;
    private MapPaddingDelegate mapPaddingDelegate;
    /**
     * The three collections stay null until initMap runs, so their requireNonNull checks throw if
     * a draw call arrives before the map is ready.
     */
    private MarkerManager.Collection selfLocationCollection = null;
    private MarkerManager.Collection mapObjectsCollection = null;
    private MarkerManager.Collection routesCollection = null;
    /**
     * The own-position marker is created on the first location update and only moved after that;
     * initMap resets it because it belonged to the old collection.
     */
    private Marker locationMarker = null;
    private final MapMarkerUtils markerUtils = new MapMarkerUtils();
    /**
     * Final and set to Default, so setBottomSheet always takes its Default branch.
     */
    private final ITabMapView.StateGeneral mStateGeneral = ITabMapView.StateGeneral.Default;

    /**
     * Each click handler only forwards to the presenter, which decides what changes and calls back
     * into this view.
     */
    @OnClick(R.id.fab_bikers) void onFabBikersClick() { getPresenter().onUserGeoStatusClick(); }

    @OnClick(R.id.fab_route) void onFabRouteClick() { getPresenter().onRouteFabClick(); }

    @OnClick(R.id.btn_routes) void onBtnRoutesClick() { getPresenter().onRoutesButtonClick(); }

    @OnClick(R.id.btn_places) void onBtnPlacesClick() { getPresenter().onPlacesButtonClick(); }

    @OnClick(R.id.btn_bikers) void onBtnBikersClick() { getPresenter().onBikersButtonClick(); }

    @OnClick(R.id.request_permission) void onBtnRequestPermissionClick() { getPresenter().onRequestPermissionsButtonClick(); }

    @OnClick(R.id.remove_geo_status) void onRemoveGeoStatusClick() { getPresenter().onRemoveGeoStatusClick(); }

    @OnClick(R.id.geo_status_card) void onGeoStatusCardClick() { getPresenter().onGeoStatusCardClick(); }

    @Override
    protected Integer getStatusBarColor() {
        // A translucent status bar lets the map show behind it; setupMapPadding measures the
        // hidden strip.
        return ContextCompat.getColor(requireContext(), R.color.translucent);
    }

    @Override
    protected View getInsetShiftedView() {
        return searchBarView;
    }

    @Override
    public ITabMapPresenter createPresenter() {
        // The presenter gets this view, a model built from the ServiceFabric services and the
        // shared geo status repository, the context and the resources.
        return new TabMapPresenter(this, new TabMapModel(
            ServiceFabric.getFavoritesService(),
            ServiceFabric.getFollowersService(),
            ServiceFabric.getMapService(),
            ServiceFabric.getRoutesService(),
            ServiceFabric.getGeoService(),
            GeoStatusRepository.getInstance()
        ), requireContext(), getResources());
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void switchMode() {

    }

    @Override
    public void setUpView(View view, Bundle savedInstanceState) {
        super.setUpView(view, savedInstanceState);

        // The map callback in setUpView(Bundle) calls mapPaddingDelegate.onMapReady, so the
        // delegate created here must exist before the map arrives.
        initFabMenu();
        initBottomSheet();
        initMapPadding(view);

        // The info card container stays hidden until setupInfoCard puts a card in it.
        containerMapObject.setVisibility(GONE);

        // The filter screen starts from the saved layer toggles.
        btnFilters.setOnClickListener(v -> {
            MapFilter filter = new MapFilter();
            filter.initFromPreferences();
            startActivityForResult(new Intent(getActivity(), MapFilterActivity.class)
                    .putExtra(IMapFilterView.MAP_FILTER, filter), IMapFilterView.CHANGE_FILTER_REQUEST_CODE);
        });
    }

    private void initMapPadding(View view) {
        // The delegate gets the root view, the map and the bottom sheet. The geo status card and
        // the info card container are registered as views that cover the map from the bottom.
        mapPaddingDelegate = new MapPaddingDelegate(view, mapView, layoutBottomSheet);
        mapPaddingDelegate.addObstructingView(geoStatusCardView, MapPaddingDelegate.Direction.BOTTOM);
        mapPaddingDelegate.addObstructingView(containerMapObject, MapPaddingDelegate.Direction.BOTTOM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other results, including the one from GeoStatusActivity, are only passed on to super.
        super.onActivityResult(requestCode, resultCode, data);
        // The filter was saved: the points are loaded again through it.
        if (requestCode == IMapFilterView.CHANGE_FILTER_REQUEST_CODE && resultCode == IMapFilterView.FILTER_CHANGED_RESULT_CODE)
            getPresenter().onMapCameraIdle();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    private void initFabMenu() {

        // The four animations are loaded once and reused by every toggle of the menu.
        fab_close = AnimationUtils.loadAnimation(getContext(), R.anim.fab_close);
        fab_open = AnimationUtils.loadAnimation(getContext(), R.anim.fab_open);
        fab_anticlockwise = AnimationUtils.loadAnimation(getContext(), R.anim.fab_rotate_anticlock);
        fab_clockwise = AnimationUtils.loadAnimation(getContext(), R.anim.fab_rotate_clock);

        // The plus button does not toggle the menu itself; the presenter calls changeStateFabMenu
        // back.
        fabPlus.setOnClickListener(v -> getPresenter().fabMenuClick());

        fabLocation.setOnClickListener(v -> getPresenter().onLocationFabClick());

    }

    @Override
    public void changeStateFabMenu() {

        // When open, the menu closes: the location FAB returns, the bikers and route FABs animate
        // out and stop taking clicks, and the plus button rotates back. When closed, the reverse
        // happens, and INVISIBLE keeps the location FAB's layout space.
        if (isOpenFabMenu) {

            fabLocation.setVisibility(VISIBLE);
            hideFAB(fabBikers);
            hideFAB(fabRoute);
            fabPlus.startAnimation(fab_anticlockwise);
            isOpenFabMenu = false;

        } else {

            fabLocation.setVisibility(INVISIBLE);
            showFAB(fabBikers);
            showFAB(fabRoute);
            fabPlus.startAnimation(fab_clockwise);
            isOpenFabMenu = true;
        }
    }

    private void showFAB(FloatingActionButton fabButton) {

        fabButton.startAnimation(fab_open);
        // A view animation does not change a view's real visibility, so clickability is what keeps
        // a hidden button from reacting.
        fabButton.setClickable(true);
    }

    private void hideFAB(FloatingActionButton fabButton) {

        fabButton.startAnimation(fab_close);
        fabButton.setClickable(false);

    }

    private void initBottomSheet() {

        // The sheet starts hidden and collapsed; setLocationMarker and the setBottomSheet helpers
        // later set it to half expanded.
        layoutBottomSheet.setVisibility(View.GONE);
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);

        sheetBehavior.setFitToContents(true);
        // The half-expanded state is set to a quarter of the parent's height.
        sheetBehavior.setHalfExpandedRatio(0.25f);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void showRouteNewActivity() {

        startActivity(new Intent(getActivity(), RouteNewActivity.class));
    }

    @Override
    public void goToGeoStatus() {
        // The request code lets a result come back, but onActivityResult here only acts on the
        // filter result.
        startActivityForResult(new Intent(getMainActivity(), GeoStatusActivity.class), IGeoStatusView.GEO_STATUS_EDIT_REQUEST_CODE);
    }

    @Override
    public void showMapObjects(List<MapPoint> points, @Nullable String selectionUri) {
        // Both preconditions throw NullPointerException if this runs before initMap.
        requireNonNull(googleMap);
        requireNonNull(mapObjectsCollection);

        // The whole collection is cleared and redrawn on each call, so the markers always match
        // the last list given.
        mapObjectsCollection.clear();
        for (MapPoint point : points) {
            // The current zoom is passed to the marker builder for each point.
            float zoom = googleMap.getCameraPosition().zoom;
            MarkerState markerState;
            // For example, with selection "a" and points "a" and "b", "a" is Active and "b" is
            // Inactive. With a null selection, equals never matches and both points are Default.
            if (point.uri().equals(selectionUri)) {
                markerState = MarkerState.Active;
            } else if (selectionUri != null) {
                markerState = MarkerState.Inactive;
            } else {
                markerState = MarkerState.Default;
            }
            // If the Optional is empty, the point gets no marker.
            markerUtils.getMapObjectMarkerOptions(point, false, markerState, zoom)
                    .ifPresent(markerOptions -> {
                        Marker marker = mapObjectsCollection.addMarker(markerOptions);
                        // The tag lets onMapObjectMarkerClick get the point back when the marker
                        // is tapped.
                        marker.setTag(point);
                    });
        }
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);

        // Gets to GoogleMap from the MapView and does initialization stuff
        mapView.getMapAsync(map -> {

            this.googleMap = map;
            initMap();

            // The presenter is told only after initMap, so the marker collections exist before it
            // draws anything.
            getPresenter().onGoogleMapReady();
            mapPaddingDelegate.onMapReady(map);
        });
    }

    private void initMap() {
        requireNonNull(googleMap);

        setupMapPadding();

        // styles all map ui stuff as needed
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setIndoorLevelPickerEnabled(false);
        uiSettings.setCompassEnabled(false);

        // A new MarkerManager is built for each map, and it passes marker clicks to each
        // collection's listener.
        MarkerManager markerManager = new MarkerManager(googleMap);
        this.selfLocationCollection = markerManager.newCollection(SELF_COLLECTION);
        this.locationMarker = null;

        this.mapObjectsCollection = markerManager.newCollection(MAP_OBJECTS_COLLECTION);
        this.mapObjectsCollection.setOnMarkerClickListener(this::onMapObjectMarkerClick);
        this.routesCollection = markerManager.newCollection(ROUTES_COLLECTION);
        // Route markers use the same click path, because showRoutes tags them with MapPoints as
        // well.
        this.routesCollection.setOnMarkerClickListener(this::onMapObjectMarkerClick);

        // The first bounds are sent before the zoom change. After that, every camera stop sends
        // the bounds again and asks the presenter to reload.
        sendBounds();
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM));
        googleMap.setOnCameraIdleListener(() -> {
            sendBounds();
            getPresenter().onMapCameraIdle();
        });
    }

    private boolean onMapObjectMarkerClick(@NonNull Marker marker) {
        Object tag = marker.getTag();
        // Returning false for a marker without a MapPoint tag leaves the click to the map's
        // default handling.
        if (!(tag instanceof MapPoint)) {
            Timber.e("wrong tag type on map object marker: %s", Utils.getClassName(tag));
            return false;
        }

        MapPoint point = (MapPoint) tag;
        getPresenter().onMapPointClick(point);
        return true;
    }

    private void sendBounds() {
        requireNonNull(googleMap);
        // The presenter gets the visible lat/lng bounds together with the zoom they were taken at.
        getPresenter().onMapBoundsSet(googleMap.getProjection().getVisibleRegion().latLngBounds,
                googleMap.getCameraPosition().zoom);
    }

    private void setupMapPadding() {
        requireNonNull(googleMap);

        // rect contains rectangle with status bar
        Rect rect = new Rect();
        // For example, a 2000-px-high map with 1920 px visible gets 80 px of top padding.
        mapView.getGlobalVisibleRect(rect);
        // now we have exact padding because we already have some view behind status bar
        int topPadding = mapView.getHeight() - rect.height();
        // Math.abs keeps the bottom padding positive even if the dimension is declared as a
        // negative offset.
        int bottomPadding = Math.abs(getResources().getDimensionPixelOffset(R.dimen.route_start_map_under_bottom));

        googleMap.setPadding(0, topPadding, 0, bottomPadding);
    }

    @Override
    public void requestLocationPermissions() {
        // If the permissions are already granted, the presenter is told true straight away and no
        // dialog appears.
        if (arePermissionsOk()) {
            getPresenter().onLocationPermissions(true);
        } else {
            requestPermissions(Const.getLocationPermissions(), LOCATION_PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // An empty grantResults array, as on a cancelled request, is ignored. Only the first
        // permission's result decides what the presenter is told.
        if (requestCode == LOCATION_PERMISSIONS_REQUEST && grantResults.length > 0) {
            getPresenter().onLocationPermissions(grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        // The presenter hears when this tab is hidden or shown again.
        getPresenter().onHiddenChanged(hidden);
    }

    @Override
    public void setLocationMarker(Location location) {
        // The permission message is cleared before the marker is drawn, because a location means
        // the permissions were granted.
        showFabMenu();
        updateLocationMarker(location);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    private void updateLocationMarker(Location location) {
        requireNonNull(selfLocationCollection);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The first call adds the marker; later calls only move it, so there is never more than
        // one.
        if (locationMarker == null) {
            locationMarker = selfLocationCollection.addMarker(markerUtils.getLocationMarkerOptions(latLng));
        } else {
            locationMarker.setPosition(latLng);
        }
    }

    @Override
    public void moveCameraOver(Location location, boolean needZoom) {
        requireNonNull(googleMap);
        // needZoom resets the zoom to 10; otherwise the current zoom is kept. moveCamera jumps
        // without animation.
        float zoom = needZoom ?
                DEFAULT_ZOOM :
                googleMap.getCameraPosition().zoom;
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition
                (new CameraPosition.Builder()
                        .target(new LatLng(location.getLatitude(), location.getLongitude()))
                        .zoom(zoom)
                        .build()));
    }

    private boolean arePermissionsOk() {
        return EasyPermissions.hasPermissions(requireContext(), Const.getLocationPermissions());
    }

    /**
     * Used when location permissions are missing: the menu and sheet disappear and the permission
     * message and request button appear in their place.
     */
    private void hideFabMenu() {
        fabMenu.setVisibility(GONE);
        layoutBottomSheet.setVisibility(View.GONE);
        permissionMessage.setVisibility(View.VISIBLE);
        requestPermission.setVisibility(View.VISIBLE);
    }

    private void showFabMenu(){
        permissionMessage.setVisibility(GONE);
        requestPermission.setVisibility(GONE);
        fabMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPermissionsDialog() {

        hideFabMenu();
    }

    /**
     * Anchors the move group to the view with the given id in the CoordinatorLayout. The params
     * must be set back for the new anchor to take effect.
     */
    private void setAnchor(int id) {
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) moveGroup.getLayoutParams();
        params.setAnchorId(id);
        moveGroup.setLayoutParams(params);
        moveGroup.requestLayout();
    }

    @Override
    public void setStateTop(@NonNull StateTop state) {
    }

    @Override
    public void setStateBottom(@NonNull StateBottom state) {
        // WindowInfo swaps the move group for the marker info window. BottomSheet does the reverse
        // and also hides the info card container.
        switch (state) {
            case WindowInfo:
                markerInfoWindow.setVisibility(VISIBLE);
                moveGroup.setVisibility(GONE);
                break;
            case BottomSheet:
                markerInfoWindow.setVisibility(GONE);
                containerMapObject.setVisibility(GONE);
                moveGroup.setVisibility(VISIBLE);
                break;
            default:
                throw new IllegalStateException("unknown StateBottom: " + state);
        }
    }

    private void setBottomSheet() {
        // Places has no case here, so it changes nothing.
        switch (mStateGeneral) {
            case Routes:
                setBottomSheetRoutes();
                break;
            case Bikers:
                setBottomSheetBikers();
                break;
            case Default:
                setBottomSheetDefault();
                break;
        }
    }

    private void setBottomSheetBikers() {
    }

    private void setBottomSheetDefault() {
        // The default sheet hides the point list and shows only the half-expanded sheet.
        rvPoints.setVisibility(GONE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    private void setBottomSheetRoutes() {
        // The routes sheet hides the filter button and shows the point list.
        btnFilters.setVisibility(GONE);
        rvPoints.setVisibility(VISIBLE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    @Override
    public void setRoutesCardInfoWithDistance(MapPoint routesPointData) {

        // A new card is built for each tap, and setupInfoCard replaces any earlier one. Its
        // go-to-point button starts a ride on the route id. Its modal button asks the presenter to
        // toggle the favourite and passes along the card.
        RouteInfoCard card = new RouteInfoCard(getContext());
        card.bind(routesPointData);
        setupInfoCard(card, v -> goToStartRide(routesPointData.routeInfo().routeId()),
                v -> getPresenter().setFavorite(routesPointData.routeInfo().uri(), card));
        // A tap on the card itself opens the route's page.
        card.setOnClickListener(v -> getMainActivity().addBottomItem(
                ViewRouteInfoFragment.getInstance(routesPointData.routeInfo().routeId())));
    }

    @Override
    public void setUserCardInfoWithDistance(MapPoint userPointData) {

        BaseMapInfoCard card = new BikerInfoCard(getContext());
        card.bind(userPointData);
        // The go-to-point button on a biker card does nothing. Its modal button opens a
        // conversation, and requireNonNull throws at click time if the user's id or name is
        // missing.
        setupInfoCard(card, v -> {},
                v -> goToConversation(Objects.requireNonNull(userPointData.userInfo().userId()),
                        Objects.requireNonNull(userPointData.userInfo().name())));
    }

    @Override
    public void goToConversation(String userId, String userName) {
        String uri = StringUtils.getUriFromId("user://", userId);
        MainActivity mainActivity = getMainActivity();
        ConversationFragment conversationFragment = ConversationFragment.getInstance(uri, userName);
        mainActivity.addBottomItem(conversationFragment);
    }

    @Override
    public void setPlaceCardInfoWithAdditionalData(MapPoint placesPointData) {
        PlaceInfoCard card = new PlaceInfoCard(getContext());
        card.bind(placesPointData);
        // The modal button on a place card asks the presenter to follow the company by its uri.
        setupInfoCard(card, v -> {},
                v -> getPresenter().setFollow(placesPointData.placeInfo().companyUri(), card));
    }

    @Override
    public void showRoutes(ITabMapModel.MapRoutesInfo mapRoutesInfo) {
        requireNonNull(routesCollection);

        // Each route is a marker at its first point; a tap opens its card as for other points.
        routesCollection.clear();
        for (MapPoint.RouteInfo routeInfo : mapRoutesInfo.routes()) {
            // A route whose point list is empty, or whose first point is not in
            // mapRoutesInfo.points(), gets no marker. The search is a linear scan for each route.
            List<Long> pointIds = routeInfo.route().pointIds();
            if (pointIds.isEmpty()) continue;
            for (Point point : mapRoutesInfo.points()) {
                if (point.pointId().equals(pointIds.get(0))) {
                    LatLng position = point.coordinates().getLatLng();
                    Marker marker = routesCollection.addMarker(new StartRouteMarker().getMarkerOptions(
                            position, MarkerState.Default, googleMap.getCameraPosition().zoom));
                    // The tag marks the point as a Route and carries its routeInfo, so a tap takes
                    // the same presenter path as other map points.
                    marker.setTag(MapPoint.builder().setType(MapPoint.Type.Route).setPosition(position).setRouteInfo(routeInfo).build());
                    break;
                }
            }
        }
    }

    private void goToStartRide(Long routeId) {
        ((MainActivity) requireActivity()).goToStartRide(routeId);
    }

    private void closeMarkerInfoWindow() {
        setStateBottom(StateBottom.BottomSheet);
    }

    private void setupInfoCard(@Nullable BaseMapInfoCard card,
                                             View.OnClickListener onToPointClickListener,
                                             View.OnClickListener onModalClickListener) {
        containerMapObject.removeAllViews();
        // A null card only empties and hides the container.
        Utils.setViewVisibleOrGone(containerMapObject, card != null);

        if (card != null) {
            // Closing clears the selection in the presenter first, then returns to the
            // bottom-sheet state, which hides this container.
            card.getBtnClose().setOnClickListener(v -> {
                getPresenter().onSelectionDropped();
                closeMarkerInfoWindow();
            });

            card.getToPoint().setOnClickListener(onToPointClickListener);

            card.getModal().setOnClickListener(onModalClickListener);

            card.setVisibility(View.VISIBLE);
            // The card spans the full width and is only as tall as its content.
            card.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            );
            containerMapObject.addView(card);

            // consume touches so they don't reach the map below the card
            containerMapObject.setOnTouchListener((view, event) -> true);
        }
    }

    public void checkPermissionAndRequestIfPossible() {
        // Same check as requestLocationPermissions: notify the presenter if granted, otherwise ask
        // the system.
        if (arePermissionsOk()) {
            getPresenter().onLocationPermissions(true);
        } else {
            requestPermissions(Const.getLocationPermissions(), LOCATION_PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void setSearchQuery(@NonNull String text) {
    }

    @Override
    public void showGeoStatusCard(GeoStatusWithTime geoStatusWithTime) {

        // A null status hides the whole card and stops here.
        Utils.setViewVisibleOrGone(geoStatusCardView, geoStatusWithTime != null);

        if(geoStatusWithTime == null)
            return;

        // If GeoStatusMapping rejects the id with IllegalArgumentException, the generic geo status
        // title is kept.
        int geoStatusNameRes = R.string.geo_status;

        try {
            geoStatusNameRes = GeoStatusMapping.getGeoStatusNameRes(geoStatusWithTime.geoStatusId());
        } catch (IllegalArgumentException ignored){
        }

        // Icon 0 leaves the image empty for ids other than the four handled below. The title is
        // red only for the crash and break statuses and green otherwise.
        int geoStatusIconRes = 0;
        int geoStatusTitleColorRes = R.color.red;

        if(geoStatusWithTime.geoStatusId() == GeoStatus.TRIP_ID){
            geoStatusIconRes = R.drawable.ic_status_trips;
            geoStatusTitleColorRes = R.color.green;
        } else
            if(geoStatusWithTime.geoStatusId() == GeoStatus.GROUP_RIDE_ID){
                geoStatusIconRes = R.drawable.ic_status_group_skating;
                geoStatusTitleColorRes = R.color.green;
            }
            else
                if(geoStatusWithTime.geoStatusId() == GeoStatus.CRASH_ID){
                    geoStatusIconRes = R.drawable.ic_status_accident;
                }
                else
                    if(geoStatusWithTime.geoStatusId() == GeoStatus.BREAK_ID){
                        geoStatusIconRes = R.drawable.ic_status_accidents;
                    }
                    else {
                        geoStatusTitleColorRes = R.color.green;
                    }

        geoStatusIconView.setImageResource(geoStatusIconRes);

        Context context = requireContext();
        geoStatusTitleView.setTextColor(ContextCompat.getColor(context, geoStatusTitleColorRes));
        geoStatusTitleView.setText(geoStatusNameRes);

        // -1 hides the time line until the presenter sends the remaining seconds.
        showGeoStatusCardTime(-1);
    }

    @Override
    public void showGeoStatusCardTime(long remainingSeconds) {
        Utils.setViewVisibleOrGone(geoStatusTimeView, remainingSeconds != -1);

        if(remainingSeconds == -1)
            return;

        // Minutes are rounded up. For example, 3661 s gives 1 h and ceil(61/60) = 2 min. 7170 s
        // gives 1 h and ceil(59.5) = 60 min, which the check below turns into 2 h 0 min.
        long hours = remainingSeconds / 3600;
        long minutes = (long) Math.ceil((remainingSeconds % 3600) / 60.0);

        if(minutes == 60){
            hours += 1;
            minutes = 0;
        }

        geoStatusTimeView.setText(getString(R.string.geo_status_time, getString(R.string.hours_minutes, hours, minutes)));
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // MapView needs each lifecycle call forwarded, starting with onCreate and the saved state.
        mapView.onCreate(savedInstanceState);

        return view;
    }

    @Override
    public void onDestroyView() {
        // The padding delegate is released before the map is destroyed; setUpView creates a new
        // one for the next view.
        mapPaddingDelegate.onDestroy();
        mapPaddingDelegate = null;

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
        // The map is stopped before super and started after it, mirroring onStart; onPause and
        // onResume follow the same order.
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
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map saves its state into the same bundle that onCreateView passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        mapView.onLowMemory();
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_map_new;
    }
}
