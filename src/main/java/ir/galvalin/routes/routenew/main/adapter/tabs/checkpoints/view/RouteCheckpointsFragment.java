/*
 * Runs the checkpoints tab of the new-route screen: a Google map with a centre pointer where the
 * user builds a route from plain points and map objects, plus a card or bottom-sheet list for the
 * chosen points. The presenter decides what happens and calls back into the view methods here,
 * while this fragment owns the map state. That state is three parallel lists: checkpoints (markers
 * in route order), checkpointsId (their point ids), and segments, where segment k is drawn between
 * checkpoint k and k+1. The map arrives asynchronously in onActivityCreated, and initMapView also
 * builds the bottom sheet and list adapter, so most view methods need that callback to have run
 * first.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.view;

import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.galvalin.R;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.app.Const;
import ir.galvalin.dialogs.MenuDialog;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.mapnew.views.CustomBottomSheetBehavior;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.card.ICardController;
import ir.galvalin.routes.card.middlepoint.view.MiddlePointInfoCardFragment;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.card.terminalpoint.view.TerminalPointInfoCardFragment;
import ir.galvalin.routes.pointlistadapter.PointsInfoAdapter;
import ir.galvalin.routes.pointlistadapter.mapping.PointListAdapterMapping;
import ir.galvalin.routes.routenew.RouteNewActivity;
import ir.galvalin.routes.routenew.main.IRouteNewModelProvider;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.RouteCheckpointsModel;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.presenter.IRouteCheckpointsPresenter;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.presenter.RouteCheckpointsPresenter;
import ir.galvalin.routes.routenew.pointedit.views.IPointEditView;
import ir.galvalin.routes.routenew.pointedit.views.PointEditFragment;
import ir.galvalin.routes.routenew.search.views.AddressSearchActivity;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.map.MapMarkerUtils;
import ir.galvalin.utils.map.marker.MarkerState;
import ir.galvalin.utils.map.polyline.Segment;
import ir.galvalin.utils.map.polyline.SegmentTag;
import ir.galvalin.utils.map.polyline.SegmentUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * Implements the presenter's view contract, receives list-item clicks, point-edit results,
 * permission results and card-close events, and keeps all map markers and polylines for the route
 * being built.
 */
public class RouteCheckpointsFragment extends BaseMVPFragment<Void, IRouteCheckpointsPresenter> implements
        IRouteCheckpointsView, PointsInfoAdapter.ItemClickListener,
        IPointEditView.PointEditCallback, EasyPermissions.PermissionCallbacks, ICardController {

    public static final String POINT_DELETE = "POINT_DELETE";
    public static final String POINT_DATA = "POINT_DATA";
    public static final String POINT_ID_ARG = "POINT_ID_ARG";
    /**
     * Pixels the camera scrolls down in a second animation, after zoomCameraToShowAllRoute has
     * fitted every checkpoint into view.
     */
    private static final int AFTER_SHOW_ROUTE_SCROLL_AMOUNT = 100;
    /**
     * Request code for the address search activity, matched in onActivityResult.
     */
    private static final int SEARCH_ADDRESS_REQUEST_CODE = 555;
    /**
     * Zoom level for the first camera move in initMapView and for moveToLatLng when no zoom is
     * given.
     */
    private static final int DEFAULT_ZOOM = 12;
    private static final int LOCATION_PERMISSIONS_REQUEST = 100;
    /**
     * Request codes handed to the info card fragments; onCardCloseClick ignores the code and
     * closes whichever card is shown.
     */
    private static final int START_CARD_CODE = 1;
    private static final int FINISH_CARD_CODE = 2;
    private static final int MIDDLE_CARD_CODE = 3;

    @BindString(R.string.change)
    String change;
    @BindString(R.string.delete)
    String delete;
    @BindString(R.string.route)
    String route;

    /**
     * Colour for paths that are not in focus: alternative routes and the segments after a selected
     * point.
     */
    @BindColor(R.color.ripple_white)
    int rippleWhite;

    @BindView(R.id.layout_content)
    CoordinatorLayout layoutContent;
    @BindView(R.id.iv_point)
    ImageView pointerView;
    @BindView(R.id.tv_address)
    TextView pointerAddressView;
    @BindView(R.id.list)
    RecyclerView rvList;
    @BindView(R.id.bottom_sheet)
    LinearLayout layoutBottomSheet;
    @BindView(R.id.fab_start)
    FloatingActionButton fabStart;
    @BindView(R.id.fab_finish)
    FloatingActionButton fabFinish;
    @BindView(R.id.location_pointer_group)
    Group locationPointerGroup;

    /**
     * Set by newInstance, or taken from the parent fragment in createPresenter when the fragment
     * was recreated without it.
     */
    private IRouteNewModelProvider modelProvider;

    /**
     * Null until the getMapAsync callback runs initMapView; every method that touches markers, the
     * camera or the projection depends on it.
     */
    private GoogleMap googleMap;
    /**
     * At most one user-location marker; setLocationMarker removes the previous one before adding a
     * new one.
     */
    private Marker locationMarker = null;
    /**
     * Markers for map objects near the camera, tagged with PointPlus; a map object added to the
     * route also gets its marker into checkpoints.
     */
    private final List<Marker> mapObjectsMarkers = new ArrayList<>();
    /**
     * Pairs of map-object uri and the route point created for it; getMapObjectsInRoute hands this
     * same list to callers.
     */
    private final List<Pair<String, Point>> mapObjectsInRoute = new ArrayList<>();
    /**
     * Route markers in route order: the first is tagged START, the last FINISH and those between
     * become WAY in changeSimplePoint. Index k matches checkpointsId index k.
     */
    private final List<Marker> checkpoints = new ArrayList<>();
    private final List<Long> checkpointsId = new ArrayList<>();
    /**
     * One entry per stretch between consecutive checkpoints, each with a main path and an optional
     * alternative (side) path, drawn on the map.
     */
    private final List<Segment> segments = new ArrayList<>();
    /**
     * Marker whose card is open, or null; only markers with a tag are kept, see setSelectedMarker.
     */
    private Marker selectedMarker = null;
    private final MapMarkerUtils markerUtils = new MapMarkerUtils();
    /**
     * Indices of segments painted in rippleWhite by redrawPathInactive, so redrawPathActive can
     * paint exactly those back to black.
     */
    private final List<Integer> inactiveSegments = new ArrayList<>();
    /**
     * The bottom area's current mode; defaultBottomState and showMarkerInfo return early when the
     * mode is already set.
     */
    private BottomState bottomState = BottomState.Default;
    private CustomBottomSheetBehavior<?> sheetBehavior;
    private PointsInfoAdapter adapter;
    private SegmentUtils segmentUtils;
    private MenuDialog forPointDialog;
    /**
     * List item picked in the points list; goEditPoint and deletePoint act on it after the menu
     * dialog choice.
     */
    private PointPlus pointForChangeOrRemove;

    @OnClick(R.id.fab_add)
    void onAddPointClick() {
        // The presenter chooses what adding a point means here, for example opening the edit
        // screen through navigateToPointEdit.
        getPresenter().onAddPointClick();
    }

    @OnClick(R.id.fab_start)
    void onAddStartPointClick() {
        // Passes the map position under the tip of the centre pointer, so the map must be ready.
        getPresenter().onAddStartPointClick(getPositionNewPoint());
    }

    public static RouteCheckpointsFragment newInstance(IRouteNewModelProvider modelProvider) {
        // The provider goes into a field, not the arguments bundle, so an instance the system
        // recreates starts with it null.
        RouteCheckpointsFragment newFragment = new RouteCheckpointsFragment();
        newFragment.modelProvider = modelProvider;
        return newFragment;
    }

    @Override
    public IRouteCheckpointsPresenter createPresenter() {
        // A tab that the system rebuilds has no provider and takes its parent's, the new-route
        // fragment that hosts the tabs.
        if (modelProvider == null) modelProvider = (IRouteNewModelProvider) requireParentFragment();
        // The model wraps the shared route model from the provider together with the map, point
        // and directions services; the resources come from the application context.
        return new RouteCheckpointsPresenter(this,
                new RouteCheckpointsModel(
                        modelProvider.provideModel(),
                        ServiceFabric.getMapService(),
                        ServiceFabric.getPointService(),
                        ServiceFabric.getDirectionsService()
                ),
                requireContext().getApplicationContext().getResources()
        );
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_route_new_checkpoints;
    }

    private LatLng getPositionNewPoint() {
        // Uses the horizontal centre and bottom edge of the pointer image, where the pin tip sits.
        // Example: left 100, right 140, bottom 300 gives pixel (120, 300), which the projection
        // turns into a LatLng.
        android.graphics.Point pointPixel = new android.graphics.Point(
                (pointerView.getLeft() + pointerView.getRight()) / 2, pointerView.getBottom());
        return googleMap.getProjection().fromScreenLocation(pointPixel);
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);
        // The change/delete menu is built once per view setup and reused for every list item.
        initForPointDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new map fragment is added to map_container each time; once the map is ready, listeners
        // and the bottom sheet are set up before the presenter is told, so its first calls find a
        // working view.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.map_container, mapFragment).commit();
        mapFragment.getMapAsync(map -> {
            initMapView(map);
            getPresenter().onGoogleMapReady();
        });
    }

    @Override
    public void moveToLatLng(LatLng latLng) {
        moveToLatLng(latLng, DEFAULT_ZOOM, false);
    }

    @Override
    public void moveToLatLng(LatLng latLng, float zoom, boolean immediately) {
        // When the flag is true the camera animates to the target; when false it jumps there at
        // once.
        if (immediately) googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        else googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    @Override
    public void setAddressVisibility(boolean addressVisibility) {
        Utils.setViewVisibleOrNot(pointerAddressView, addressVisibility);
    }

    private void setupBottomSheet() {
        sheetBehavior = CustomBottomSheetBehavior.from(layoutBottomSheet);
        // Any drag is turned straight back into the collapsed state, so the user cannot drag the
        // sheet; showBottomSheetAndToggleCollapse is what opens and closes it.
        sheetBehavior.setSkipCollapsed(true);
        sheetBehavior.setBottomSheetCallback(new CustomBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        rvList.setHasFixedSize(true);

        rvList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

        // The adapter reports taps through onPointPlusItemClick, because this fragment is its
        // ItemClickListener.
        adapter = new PointsInfoAdapter(this);
        rvList.setAdapter(adapter);
    }

    @Override
    public void checkPermissionAndRequestIfPossible() {
        // With the permissions already granted the presenter is told at once; otherwise a request
        // starts and onPermissionsGranted runs this check again, which then succeeds.
        if (EasyPermissions.hasPermissions(requireContext(), Const.getLocationPermissions()))
            getPresenter().onLocationPermissions(true);
        else
            EasyPermissions.requestPermissions(this, getString(R.string.permission), LOCATION_PERMISSIONS_REQUEST, Const.getLocationPermissions());
    }

    @Override
    public void setSelectedMarker(Marker marker) {
        // Markers without a tag, such as the location marker, clear the selection instead of
        // becoming selected.
        if (marker != null && marker.getTag() != null)
            selectedMarker = marker;
        else
            selectedMarker = null;
    }

    @Override
    public void updateMarkers() {
        // With a selection, every route point and map object goes to the inactive icon first, and
        // then the selected one alone is set active; with no selection all get the default icon.
        float cameraZoom = googleMap.getCameraPosition().zoom;

        MarkerState markerState = selectedMarker == null ? MarkerState.Default : MarkerState.Inactive;
        for (Marker marker : checkpoints) {
            // Only plain route points change here; routed map objects carry a different
            // PointTypeSelected and get their icons from the map-object loop below.
            if (marker.getTag() != null && (((PointPlus) marker.getTag()).getType() == PointPlus.PointTypeSelected.Point))
                markerUtils.changeRouteMarkerIcon(requireContext(), marker, markerState);
        }

        // === Map objects ===
        for (Marker marker : mapObjectsMarkers) {
            markerUtils.changeObjectMarkerIcon(marker, markerState, cameraZoom);
        }

        if (selectedMarker != null) {
            // The selected marker must carry a PointPlus tag, otherwise requireNonNull throws.
            if (Objects.requireNonNull(getSelectedMarkerPointPlus()).getType() == PointPlus.PointTypeSelected.Point) {
                markerUtils.changeRouteMarkerIcon(requireContext(), selectedMarker, MarkerState.Active);
                // For a selected route point, the path from that point onward is also greyed out.
                redrawPathInactive();
            } else {
                markerUtils.changeObjectMarkerIcon(selectedMarker, MarkerState.Active, cameraZoom);
            }
        }
    }

    @Override
    public void showMarkerInfoWindow(Marker marker) {
        // A marker with no map object is a route point and gets a route card; otherwise the map
        // object's own card is shown.
        PointPlus pointPlus = (PointPlus) Objects.requireNonNull(marker.getTag());
        if (pointPlus.mapObject() == null) {
            setRoute(pointPlus);
        } else {
            setObject(pointPlus);
        }
        setBottomState(BottomState.MarkerInfo);
    }

    private void setRoute(PointPlus pointPlus) {

        // Way points get a card built right here; start and finish points ask the presenter for
        // extra info, which comes back through showRoutePointCard.
        if (pointPlus.pointType() == PointType.WAY) {
            setOvermapFragment(
                    MiddlePointInfoCardFragment.newInstance(MIDDLE_CARD_CODE,
                            ExtendedPointInfo.create(PointListAdapterMapping.get().toPointListItem(pointPlus), null)
                    ));
        } else {
            getPresenter().getPointInfo(requireContext(), pointPlus);
        }
    }

    @Override
    public void showRoutePointCard(ExtendedPointInfo extendedPointInfo) {

        PointType pointType = Objects.requireNonNull(extendedPointInfo.pointItem().pointType());
        Fragment cardFragment = null;

        // Only START and FINISH make a card; any other type leaves it null, which
        // setOvermapFragment treats as closing the current card.
        switch (pointType) {
            case START:
                cardFragment = TerminalPointInfoCardFragment.newInstance(START_CARD_CODE, extendedPointInfo);
                break;
            case FINISH:
                cardFragment = TerminalPointInfoCardFragment.newInstance(FINISH_CARD_CODE, extendedPointInfo);
                break;
        }

        setOvermapFragment(cardFragment);
    }

    private void setObject(PointPlus pointPlus) {

        // The card fragment comes from the map object's data, so each kind of object can supply
        // its own card.
        Fragment cardFragment = Objects.requireNonNull(pointPlus.mapObject())
                .getMapObjectData()
                .getInfoCardFragment(requireContext(),
                        ExtendedPointInfo.create(PointListAdapterMapping.get().toPointListItem(pointPlus), null));

        // This only logs; the card below is shown either way.
        if (checkpoints.size() > 0 && pointPlus.point() == null && pointPlus.mapObject().getCoords().latLng() == null)
            Timber.e("location == null");

        setOvermapFragment(cardFragment);
    }

    private void setOvermapFragment(Fragment fragment) {
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        // Null means close: the card in the container, if there is one, is removed; otherwise the
        // new card replaces the old one.
        if (fragment == null) {
            Fragment existingFragment = getChildFragmentManager().findFragmentById(R.id.overmap_dialog_container);

            if (existingFragment != null)
                trans.remove(existingFragment);
        } else {
            trans.replace(R.id.overmap_dialog_container, fragment);
        }

        // Commits synchronously and, unlike commit, does not throw when the state has already been
        // saved.
        trans.commitNowAllowingStateLoss();
    }

    @Override
    public void updateVisibleBottomStaff() {
        // The list sheet appears only once there are at least two checkpoints, which means at
        // least one segment; with fewer the bottom area goes back to default.
        setBottomState(checkpoints.size() > 1 ? BottomState.BottomSheet : BottomState.Default);
    }

    private void setBottomState(BottomState bottomState) {
        // Each mode has its own method that hides or shows the sheet and card and updates the
        // stored bottomState.
        switch (bottomState) {
            case MarkerInfo:
                showMarkerInfo();
                break;
            case BottomSheet:
                showBottomSheetAndToggleCollapse();
                break;
            case Default:
                defaultBottomState();
                break;
            default:
                throw new IllegalArgumentException("unknown bottom state: " + bottomState);
        }
    }

    private void defaultBottomState() {
        if (this.bottomState == BottomState.Default) return;
        bottomState = BottomState.Default;

        layoutBottomSheet.setVisibility(View.INVISIBLE);
        // Closing the card here keeps a point card from staying on screen after the route is
        // reset.
        setOvermapFragment(null);
    }

    private void showBottomSheetAndToggleCollapse() {
        // The switch into sheet mode runs once, but the toggle below runs on every call, so
        // calling this again in sheet mode flips between collapsed and expanded.
        if (bottomState != BottomState.BottomSheet) {
            bottomState = BottomState.BottomSheet;

            layoutBottomSheet.setVisibility(View.VISIBLE);

            setOvermapFragment(null);
        }

        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        else
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void showMarkerInfo() {
        // Hides only the sheet; the card was already placed by showMarkerInfoWindow before this
        // mode was set.
        if (bottomState == BottomState.MarkerInfo) return;
        bottomState = BottomState.MarkerInfo;

        layoutBottomSheet.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setTargetMarkerVisible(final boolean visible) {
        Utils.setViewVisibleOrGone(locationPointerGroup, visible);
    }

    @Override
    public void showAddress(String address) {
        // An empty address leaves the previous text and visibility as they were.
        if (address.isEmpty()) return;
        pointerAddressView.setText(address);
        pointerAddressView.setVisibility(View.VISIBLE);
    }

    private enum BottomState {
        Default, MarkerInfo, BottomSheet
    }

    private void initMapView(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // With tilt and rotation turned off, the camera stays north-up and flat, which keeps
        // fromScreenLocation in getPositionNewPoint straightforward.
        this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        this.googleMap.setOnCameraIdleListener(() -> {
            // On each idle, the presenter gets the visible bounds and zoom first and then the idle
            // event, so it can use the new bounds while handling idle.
            getPresenter().onMapBoundsSet(googleMap.getProjection().getVisibleRegion().latLngBounds, googleMap.getCameraPosition().zoom);
            getPresenter().onMapCameraIdle();
        });

        this.googleMap.setOnCameraMoveStartedListener(i -> getPresenter().onCameraMoveStarted());
        this.googleMap.setOnMarkerClickListener(marker -> {
            // Segment duration labels are markers tagged with SegmentTag; route points and map
            // objects carry PointPlus. Returning true consumes the tap, so the map's default info
            // window and camera move do not happen.
            if (marker.getTag() instanceof SegmentTag) {
                SegmentTag possibleAlternativeSegment = (SegmentTag) marker.getTag();
                // Tapping the main label of any segment except the last hides that segment's
                // alternative path; other label taps go to selectPath, which acts only on
                // alternative tags.
                if (possibleAlternativeSegment.isMain() && segments.size() - 1 > possibleAlternativeSegment.position()) {
                    hideAlternativePath(possibleAlternativeSegment.position());
                } else {
                    selectPath((SegmentTag) marker.getTag());
                }
            } else if (marker.getTag() instanceof PointPlus) {
                getPresenter().onMapObjectMarkerClick(marker);
            }
            return true;
        });
        // Plain map taps go to the presenter, for example to clear a selection.
        this.googleMap.setOnMapClickListener(getPresenter()::onMapClick);
        this.googleMap.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM));
        // Every polyline drawn here must carry a SegmentTag, otherwise requireNonNull throws.
        this.googleMap.setOnPolylineClickListener(polyline -> selectPath((SegmentTag) Objects.requireNonNull(polyline.getTag())));

        // Done here rather than in setUpView, so sheetBehavior and adapter exist only once the map
        // is ready.
        setupBottomSheet();

        pointerAddressView.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), AddressSearchActivity.class);
            // The current address text goes to the search screen as its starting query; the result
            // comes back in onActivityResult.
            i.putExtra("SEARCH_ADDRESS_NAME", pointerAddressView.getText());
            startActivityForResult(i, SEARCH_ADDRESS_REQUEST_CODE);
        });
    }

    private void redrawPathInactive() {

        // Greys every segment from the selected point to the end. Example: selected index 1 with 3
        // segments gives i = 3 and 2, so segments 2 and 1 are painted and recorded; segment 0
        // stays black.
        int indexSelectedPoint = checkpoints.indexOf(selectedMarker);
        for (int i = segments.size(); i > indexSelectedPoint; i--) {
            int index = i - 1;
            setSegmentPathColor(index, rippleWhite);
            inactiveSegments.add(index);
        }
    }

    @Override
    public void redrawPathActive() {
        int blackColor = Color.BLACK;
        // Only segments recorded as inactive are repainted, and the record is cleared so the next
        // selection starts empty.
        for (int segmentIndex : inactiveSegments) {
            setSegmentPathColor(segmentIndex, blackColor);
        }
        inactiveSegments.clear();
    }

    private void setSegmentPathColor(int i, int color) {
        Segment s = segments.get(i);
        // Only the main polyline is recoloured; an alternative path keeps its own colour.
        s.main().polyline().setColor(color);
        segments.set(i, s);
    }

    private void selectPath(SegmentTag tag) {
        // Main-path taps do nothing. Tapping an alternative swaps it with the main path and
        // recomputes the totals, since the segment's main route has changed.
        if (!tag.isMain()) {
            Segment currentSegment = segments.get(tag.position());
            if (currentSegment.side() != null) {
                // The current main goes in as fromSide and the current side as fromMain, so the
                // tapped alternative comes out as the new main.
                Segment s = swapPaths(currentSegment.main(), currentSegment.side());
                segments.set(tag.position(), s);
            }
            updateDistanceAndDurationTime();
        }
    }

    private Segment swapPaths(Segment.Path fromSide, Segment.Path fromMain) {

        // Duration texts are read before the icons are redrawn, because each label is rebuilt from
        // its own path's text.
        String sideDurationText = fromSide.duration().getText();
        String mainDurationText = fromMain.duration().getText();

        SegmentTag fromSideSegmentTag = fromSide.segmentTag();
        SegmentTag fromMainSegmentTag = fromMain.segmentTag();

        // fromSide is painted as the alternative: white, drawn beneath (z 0), white label, and it
        // takes over fromMain's tag so a later tap on it counts as an alternative.
        fromSide.polyline().setColor(rippleWhite);
        fromSide.polyline().setZIndex(0);
        fromSide.marker().setIcon(markerUtils
                .getPolylineBitmapDescriptor(getContext(), R.layout.window_polyline_oneline_white, sideDurationText));
        fromSide = fromSide.setSegmentTag(fromMainSegmentTag);

        // fromMain is painted as the main path: black, drawn on top (z 1), black label, and it
        // takes fromSide's tag.
        fromMain.polyline().setColor(Color.BLACK);
        fromMain.polyline().setZIndex(1);
        fromMain.marker().setIcon(markerUtils
                .getPolylineBitmapDescriptor(getContext(), R.layout.window_polyline_oneline_black, mainDurationText));
        fromMain = fromMain.setSegmentTag(fromSideSegmentTag);

        return Segment.builder().setMain(fromMain).setSide(fromSide).build();
    }

    @Override
    public void addPathOnMap(List<Route> routes, Integer placeOfNewPoint) {
        // An empty directions result adds nothing, so segments and totals stay unchanged.
        if (routes.isEmpty()) return;

        // The first route's first leg becomes the main path and, when a second route exists, its
        // first leg becomes the alternative.
        Leg leftSide = routes.get(0).getLegList().get(0);
        Leg rightSide = null;
        if (routes.size() > 1) rightSide = routes.get(1).getLegList().get(0);

        // Created on the first path, once the map exists; from then on segments is only filled
        // through it.
        if (segmentUtils == null)
            segmentUtils = new SegmentUtils(requireContext(), googleMap, markerUtils);

        // -1 means append after the last segment; any other value inserts at that index and shifts
        // the following segments back by one.
        if (placeOfNewPoint != -1)
            segments.add(placeOfNewPoint, segmentUtils.drawSegment(placeOfNewPoint, leftSide, rightSide));
        else
            segments.add(segmentUtils.drawSegment(segments.size(), leftSide, rightSide));

        updateDistanceAndDurationTime();
    }

    private void updateDistanceAndDurationTime() {
        updateDistanceAndDurationTime(checkpoints.size());
    }

    @Override
    public void updateDistanceAndDurationTime(int checkpointsSize) {
        // Sums the values of every segment. Example: segments of 1200 and 800 distance give 2000
        // in total, and durations add the same way.
        int distanceResult = 0;
        int durationResult = 0;
        for (Segment segment : segments) {
            distanceResult += segment.distanceValue();
            durationResult += segment.durationValue();
        }

        // A non-empty segments list implies segmentUtils was created, because segments are only
        // drawn through it.
        String coords = segments != null && segments.size() > 0 ? segmentUtils.getPathCoords(segments) : "";
        // The count is passed in by the caller; the no-argument overload uses checkpoints.size().
        getPresenter().sendDestinationAndTime(coords, distanceResult, durationResult, checkpointsSize);
    }

    @Override
    public void clearMapObjectMarkers() {
        // Markers are removed from the map as well as from the list, so no stale icons stay
        // behind.
        for (Marker marker : mapObjectsMarkers) marker.remove();
        mapObjectsMarkers.clear();
    }

    @Override
    public void addMapObjectMarker(MarkerOptions markerOptions, PointPlus pointPlus) {
        // Throws if the map is not ready yet.
        Marker addedMarker = Objects.requireNonNull(googleMap).addMarker(markerOptions);
        addedMarker.setTag(pointPlus);
        mapObjectsMarkers.add(addedMarker);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search activity returns a parcelable Address under "SEARCH_ADDRESS", or only the flag
        // "IS_MY_LOCATION" when the rider picks the own location.
        if (requestCode == SEARCH_ADDRESS_REQUEST_CODE && resultCode == getActivity().RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                Address address = bundle.getParcelable("SEARCH_ADDRESS");
                if (address == null && !bundle.getBoolean("IS_MY_LOCATION")) {
                    Timber.e("no address returned from SEARCH_ADDRESS_REQUEST_CODE");
                    return;
                }
                getPresenter().onSearchAddressResult(bundle.getBoolean("IS_MY_LOCATION"), address);
            } else {
                Timber.e("no data returned from SEARCH_ADDRESS_REQUEST_CODE");
            }
        }
    }

    private void changeLastMarkers(boolean changeLocation, Point point) {
        // Runs only for a route that already has a start: the previous last marker becomes a way
        // point and the last segment's alternative path is hidden. The new marker is created only
        // for a plain point, because a map object's marker was already added to checkpoints.
        float zoom = googleMap.getCameraPosition().zoom;

        if (checkpoints.size() > 1) {
            changeSimplePoint(zoom);
            hideAlternativePath(segments.size() - 1);
        }

        if (changeLocation) {
            createNewRouteMarker(point, zoom);
        }
    }

    private void changeSimplePoint(float zoom) {

        Marker toChange = null;

        // If the last checkpoint is a map object, the one before it becomes a way point
        if (isMapObjectMarker(checkpoints.get(checkpoints.size() - 1))) {
            // Example: with [start, object] the size minus two is 0, so the start keeps its type;
            // with [start, finish, object] the old finish at index 1 becomes a way point.
            if (checkpoints.size() - 2 > 0)
                toChange = checkpoints.get(checkpoints.size() - 2);
        } else
            toChange = checkpoints.get(checkpoints.size() - 1);

        if (toChange != null)
            markerUtils.changeRouteMarker(requireContext(), toChange, PointType.WAY, MarkerState.Default);
    }

    private boolean isMapObjectMarker(Marker marker) {
        // A route marker counts as a map object when its PointPlus tag has a map object attached.
        return marker.getTag() != null && marker.getTag() instanceof PointPlus && ((PointPlus) marker.getTag()).mapObject() != null;
    }

    private void createNewRouteMarker(Point point, float zoom) {
        Marker marker = googleMap.addMarker(markerUtils.getNewPointMarkerOptions(point.coordinates().getLatLng(), MarkerState.Default, zoom));
        // The first marker is the start and every later one is a finish; the previous finish was
        // already turned into a way point by changeSimplePoint.
        final PointType pointType = checkpoints.size() == 0 ? PointType.START : PointType.FINISH;
        marker.setTag(
                PointPlus.builder().setPoint(point).setPointType(pointType).build()
        );
        // The list stores the marker that changeIcon returns, not necessarily the one just added.
        checkpoints.add(markerUtils.changeIcon(marker));
    }

    private void hideAlternativePath(int position) {
        if (segments.size() > 0) {
            // Removes the side path's polyline and label from the map only; the segment keeps the
            // side path, so showPreviousAlternativePath can draw it again from its stored options.
            Segment.Path sidePath = segments.get(position).side();

            if (sidePath != null) {
                sidePath.polyline().remove();
                sidePath.marker().remove();
            }
        }
    }

    private void showPreviousAlternativePath() {
        // Draws the second-to-last segment's alternative again from its stored options, because it
        // becomes the last segment once the final point is deleted, and stores the new map objects
        // back at the tag's position.
        if (segments.size() > 1) {
            Segment lastMainSegment = segments.get(segments.size() - 2);
            Segment.Path sidePath = segments.get(segments.size() - 2).side();

            if (sidePath != null) {
                Marker newMarker = googleMap.addMarker(sidePath.markerOptions());
                Polyline newPolyline = googleMap.addPolyline(sidePath.polylineOptions());

                sidePath = sidePath.setMarker(newMarker).setPolyline(newPolyline);
                lastMainSegment = lastMainSegment.setSide(sidePath);
                segments.set(sidePath.segmentTag().position(), lastMainSegment);
            }
        }
    }

    private void appendPointToRoute(boolean changeMarker, Point point) {

        // The id goes in before the markers change, and the path request waits until there are two
        // ids, since a single point has nothing to connect.
        checkpointsId.add(point.pointId());

        changeLastMarkers(changeMarker, point);

        if (checkpointsId.size() > 1) {
            // The presenter builds the path from the marker list; the result arrives through
            // addPathOnMap.
            getPresenter().getNewPath(checkpoints);
            updateView();
        }
    }

    private void updateView() {
        moveCameraAfterChangeCheckpoints();
        getPresenter().getCheckpointsInfo(checkpointsId);
    }

    private void moveCameraAfterChangeCheckpoints() {
        // With one checkpoint the camera only nudges by (30, -30) pixels; with more it fits the
        // whole route.
        if (checkpointsId.size() > 1) zoomCameraToShowAllRoute();
        else googleMap.animateCamera(CameraUpdateFactory.scrollBy(30, -30));
    }

    private void zoomCameraToShowAllRoute() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : checkpoints) {
            builder.include(marker.getPosition());
        }
        final LatLngBounds bounds = builder.build();
        // Fits the route with 200 px padding and then scrolls down by
        // AFTER_SHOW_ROUTE_SCROLL_AMOUNT; if the fitting is cancelled, the scroll is skipped.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                googleMap.animateCamera(CameraUpdateFactory.scrollBy(0, AFTER_SHOW_ROUTE_SCROLL_AMOUNT));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showCheckpointsInfo(List<PointPlus> checkpoints) {
        // The first item, the start, is left out of the list. Example: 3 checkpoints give 2 rows;
        // the input needs at least one item, or subList throws.
        ArrayList<PointPlus> adapterItems = new ArrayList<>(checkpoints.subList(1, checkpoints.size()));
        adapter.setPointPlusItems(adapterItems);
    }

    @Override
    public void changePoint(Point point) {

        // The route is requested again only when changeMarkerPosition reports a move; the list and
        // camera are refreshed in every case.
        if (changeMarkerPosition(point))
            changePath(point);

        updateView();
    }

    private boolean changeMarkerPosition(Point point) {
        boolean changePosition = false;
        for (Marker marker : checkpoints) {

            PointPlus pointPlus = (PointPlus) marker.getTag();
            // Matches by point id and updates both the marker position and its tag, so later
            // lookups see the edited point.
            if (pointPlus != null && pointPlus.point() != null && pointPlus.point().pointId().equals(point.pointId())) {
                changePosition = marker.getPosition() != point.coordinates().getLatLng();

                marker.setPosition(point.coordinates().getLatLng());
                marker.setTag(pointPlus.withPoint(point));

            }
        }
        return changePosition;
    }

    private void changePath(Point point) {
        // Asks for the segment leading into the changed point and, unless that point is last, the
        // one leaving it. Example: 4 checkpoints, change index 1: segments 0 (cp0 to cp1) and 1
        // (cp1 to cp2); change index 3: only segment 2, since segments.size() equals 3.
        int positionChange = checkpointsId.indexOf(point.pointId());
        int previousPointIndex = positionChange - 1;
        List<LatLng> list = new ArrayList<>();
        list.add(checkpoints.get(previousPointIndex).getPosition());
        list.add(checkpoints.get(positionChange).getPosition());
        getPresenter().getChangePath(list, previousPointIndex);

        if (segments.size() != positionChange) {
            list = new ArrayList<>();
            list.add(checkpoints.get(positionChange).getPosition());
            list.add(checkpoints.get(positionChange + 1).getPosition());
            getPresenter().getChangePath(list, positionChange);
        }
    }

    @Override
    public void changePath(List<Route> routes, Integer positionChange) {

        // Main and alternative legs are taken as in addPathOnMap, and the segment at
        // positionChange is redrawn in place.
        Leg leftSide = routes.get(0).getLegList().get(0);
        Leg rightSide = null;
        if (routes.size() > 1) rightSide = routes.get(1).getLegList().get(0);

        updateSegmentWithMap(positionChange, leftSide, rightSide);
        updateDistanceAndDurationTime();
    }

    private void updateSegmentWithMap(int previousPointIndex, Leg leftSide, Leg rightSide) {
        // The old polylines and labels are removed from the map before the slot is replaced, so
        // the old drawing does not stay on screen.
        segments.get(previousPointIndex).remove();
        segments.set(previousPointIndex, segmentUtils.drawSegment(previousPointIndex, leftSide, rightSide));
    }

    @Override
    public void addPoint(Point point) {
        // A plain point creates its own marker, hence true.
        appendPointToRoute(true, point);
    }

    @Override
    public void addPoint(Point point, String mapObjectId) {
        // The object's marker enters checkpoints first, so that changeLastMarkers sees it as the
        // last checkpoint; false stops a second marker from being made.
        addMapObjectToRoute(point, mapObjectId);
        appendPointToRoute(false, point);
    }

    private void addMapObjectToRoute(Point point, String mapObjectId) {
        for (Marker marker : mapObjectsMarkers) {
            PointPlus markerTag = (PointPlus) marker.getTag();
            // Matches map objects by uri; the loop does not stop at the first match, so every
            // marker with that uri is routed.
            if (markerTag != null && markerTag.mapObject() != null && markerTag.mapObject().getUri().equals(mapObjectId)) {
                Marker replacementMarker = markerUtils.changeObjectMarkerIcon(marker, MarkerState.Default, googleMap.getCameraPosition().zoom);
                // The replacement marker is tagged with the new route point and marked
                // MapObjectRouted, which keeps updateMarkers from treating it as a plain route
                // point.
                replacementMarker.setTag(markerTag
                        .toBuilder()
                        .setPoint(point)
                        .setPointTypeSelected(PointPlus.PointTypeSelected.MapObjectRouted)
                        .build());
                mapObjectsInRoute.add(Pair.create(markerTag.mapObject().getUri(), point));
                checkpoints.add(replacementMarker);
            }
        }
    }

    private void initForPointDialog() {
        List<MenuItem> listItems = new ArrayList<>();
        // Both entries go to the presenter; pointForChangeOrRemove tells which list item they
        // apply to.
        listItems.add(new MenuItem(change, () -> getPresenter().onChangePointClick()));
        listItems.add(new MenuItem(delete, () -> getPresenter().onDeletePointClick()));
        forPointDialog = MenuDialog.getInstance(listItems);
    }

    @Override
    public void onPointPlusItemClick(PointPlus pointPlus) {
        // Stored before the dialog opens, because the dialog's choice comes back without the item.
        pointForChangeOrRemove = pointPlus;
        requireBaseActivity().showDialog(forPointDialog);
    }

    @Override
    public void goEditPoint() {
        // The chosen item must have a point, otherwise requireNonNull throws.
        Long pointId = Objects.requireNonNull(pointForChangeOrRemove.point()).pointId();
        ((RouteNewActivity) requireActivity())
                .showPointEdit(PointEditFragment.newInstance(this, pointId, modelProvider));
    }

    @Override
    public void deletePoint() {
        // The item counts as a map object only when it has a map object with data; the presenter
        // receives that flag with the id.
        getPresenter().deletePoint(pointForChangeOrRemove.point().pointId(),
                pointForChangeOrRemove.mapObject() != null && pointForChangeOrRemove.mapObject().getMapObjectData() != null);
    }

    private void removeMarker(long id) {
        // Deleting the last marker makes the one before it the finish, but only if at least two
        // remain. Example: [S, A, F] minus F gives [S, A] with A as finish; [S, F] minus F leaves
        // [S] unchanged.
        int lastIndex = checkpoints.size() - 1;
        if (isPointId(checkpoints.get(lastIndex).getTag(), id)) {
            checkpoints.get(lastIndex).remove();
            checkpoints.remove(lastIndex);
            if (checkpoints.size() > 1) {
                Marker finish = checkpoints.get(lastIndex - 1);
                markerUtils.setFinishMarker(finish);
            }
        } else {
            // Otherwise only the first earlier marker with that id is removed.
            for (int i = 0; i < lastIndex; i++) {
                if (isPointId(checkpoints.get(i).getTag(), id)) {
                    checkpoints.get(i).remove();
                    checkpoints.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Marker tags may be a PointPlus or a bare Point; anything else, or a missing id, never
     * matches.
     */
    private boolean isPointId(Object tag, long id) {
        Long markerPointId = null;
        if (tag instanceof PointPlus) {
            PointPlus markerPointPlus = (PointPlus) tag;
            if (markerPointPlus.point() != null) {
                markerPointId = markerPointPlus.point().pointId();
            }
        } else if (tag instanceof Point) {
            markerPointId = ((Point) tag).pointId();
        }
        return markerPointId != null && markerPointId.equals(id);
    }

    @Override
    public void updatePoints(Long pointId, Boolean isMapObject) {

        // Segments are reworked before the markers are removed, because the neighbours' positions
        // are read from checkpoints. Example: [S, A, B, F], deleting B (index 2) removes segment
        // 2, asks for a path A to F at index 1, then removes segment 1.
        int indexRemoved = checkpointsId.indexOf(pointId);
        int previousIndexRemoved = indexRemoved - 1;
        if (segments.size() > indexRemoved) {
            segments.get(indexRemoved).remove();
            segments.remove(indexRemoved);

            List<LatLng> list = new ArrayList<>();
            list.add(checkpoints.get(previousIndexRemoved).getPosition());
            list.add(checkpoints.get(indexRemoved + 1).getPosition());
            getPresenter().getNewPath(list, previousIndexRemoved);
        } else {
            // Deleting the last point has no following segment, so the segment before it becomes
            // last and its alternative is shown again.
            showPreviousAlternativePath();
        }

        segments.get(previousIndexRemoved).remove();
        segments.remove(previousIndexRemoved);

        if (isMapObject)
            removeMapObjectFromRoute(pointId);
        else
            removeMarker(pointId);

        // pointId is a Long, so this removes by value, not by index.
        checkpointsId.remove(pointId);
        // With fewer than two points left there is no route, so the sheet and card are closed.
        if (checkpointsId.size() > 1) {
            getPresenter().getCheckpointsInfo(checkpointsId);
        } else
            setBottomState(BottomState.Default);

        updateDistanceAndDurationTime();
    }

    private void removeMapObjectFromRoute(long pointId) {
        // Restores the object's icon, drops its pair from mapObjectsInRoute and removes the route
        // marker at the same position from checkpoints; it stops after the first matching object.
        for (Marker marker : mapObjectsMarkers) {
            PointPlus markerTag = (PointPlus) marker.getTag();
            if (markerTag != null && markerTag.mapObject() != null && markerTag.point() != null && markerTag.point().pointId() == pointId) {
                markerUtils.changeObjectMarkerIcon(marker, MarkerState.Default, googleMap.getCameraPosition().zoom);
                for (int i = 0; i < mapObjectsInRoute.size(); i++) {
                    if (mapObjectsInRoute.get(i).requireSecond().pointId() == pointId) {
                        mapObjectsInRoute.remove(i);
                        break;
                    }
                }
                Iterator<Marker> iterator = checkpoints.iterator();
                while (iterator.hasNext()) {
                    Marker item = iterator.next();
                    if (item.getPosition().equals(marker.getPosition())) iterator.remove();
                }
                return;
            }
        }
    }

    @Override
    public void pointEdit(Point point, IPointEditView.PointState pointState) {
        // Results from the edit screen: create and change are applied here, while delete goes
        // through the presenter as a plain point.
        switch (pointState) {
            case Create:
                addPoint(point);
                break;
            case Change:
                changePoint(point);
                break;
            case Delete:
                getPresenter().deletePoint(point.pointId(), false);
                break;
        }
    }

    @Override
    public void setLocationMarker(Location location) {
        clearLocationMarker();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        locationMarker = googleMap.addMarker(markerUtils.getLocationMarkerOptions(latLng));
    }

    private void clearLocationMarker() {
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = null;
        }
    }

    @Override
    public void showFabMenu(boolean show) {
        // The same container is hidden by showNoInternetMessage, so this also affects that state.
        Utils.setViewVisibleOrNot(layoutContent, show);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void showPermissionsDialog() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs the check again so the presenter gets its true result through the same path.
        checkPermissionAndRequestIfPossible();
    }


    @Override
    public void showNoInternetMessage() {
        layoutContent.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideNoInternetMessage() {
        layoutContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToPointEdit(int position) {
        // -1 means insert after the last point, so the position becomes the number of ids.
        // Example: 3 ids give position 3.
        if (position == -1) position = checkpointsId.size();
        ((RouteNewActivity) requireActivity()).showPointEdit(PointEditFragment.newInstance(this, getPositionNewPoint(), position, modelProvider));
    }

    @Override
    public void switchStartFabToFinish() {
        // Once a start exists, the start button is swapped for the finish button.
        fabStart.setVisibility(View.GONE);
        fabFinish.setVisibility(View.VISIBLE);
    }

    private PointPlus getSelectedMarkerPointPlus() {
        // Returns null for no selection or a tag that is not a PointPlus.
        if (selectedMarker != null && selectedMarker.getTag() instanceof PointPlus)
            return ((PointPlus) selectedMarker.getTag());
        return null;
    }

    @Override
    public List<Pair<String, Point>> getMapObjectsInRoute() {
        // Returns the live list, so callers see later additions and removals.
        return mapObjectsInRoute;
    }

    @Override
    public void onCardCloseClick(int requestCode) {
        // The code is ignored: any open card is closed.
        setOvermapFragment(null);
    }
}
