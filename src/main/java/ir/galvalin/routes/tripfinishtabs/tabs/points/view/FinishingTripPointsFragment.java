/*
 * Hosts a MapView and a bottom-sheet list for a finished trip's points, and carries out the
 * presenter's view calls. setUpView requests the map asynchronously. When it arrives, initMap
 * builds the marker and polyline collections and only then tells the presenter the map is ready,
 * so every drawing method relies on initMap having run. Marker clicks go back to the presenter by
 * casting each marker's tag: a PointPlus for checkpoints, a PointType for free markers. A selected
 * free point's card is a child fragment placed over the map. All MapView lifecycle calls are
 * forwarded from the fragment's own.
 */
package ir.galvalin.routes.tripfinishtabs.tabs.points.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.collections.MarkerManager;
import com.google.maps.android.collections.PolylineManager;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.dialogs.MenuDialog;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.routes.card.ICardController;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.card.terminalpoint.view.TerminalPointInfoCardFragment;
import ir.galvalin.routes.pointlistadapter.PointsInfoAdapter;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.routes.tripfinishtabs.ITripFinishModelProvider;
import ir.galvalin.routes.tripfinishtabs.tabs.points.presenter.FinishingTripPointsPresenter;
import ir.galvalin.routes.tripfinishtabs.tabs.points.presenter.IFinishingTripPointsPresenter;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.map.MapMarkerUtils;
import ir.galvalin.utils.map.marker.MarkerState;
import ir.galvalin.utils.map.padding.MapPaddingDelegate;
import ir.galvalin.utils.map.polyline.SegmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FinishingTripPointsFragment
        extends BaseMainFragment<Void, IFinishingTripPointsPresenter>
        implements IFinishingTripPointsView, IBaseBottomTabItem, ICardController, PointsInfoAdapter.ItemClickListener {

    /**
     * Names for the marker and polyline collections built in initMap. Checkpoint markers and free
     * start/finish markers are kept apart, so each kind can be cleared alone.
     */
    private static final String CHECKPOINTS_COLLECTION = "CHECKPOINTS_COLLECTION";
    private static final String ROUTE_FREE_COLLECTION = "ROUTE_FREE_COLLECTION";
    private static final String TRACK_SEGMENTS_COLLECTION = "TRACK_SEGMENTS_COLLECTION";
    private static final int MIDDLE_CARD_CODE = 1;
    /**
     * Controller code passed to the terminal point card.
     */
    private static final int TERMINAL_CARD_CODE = 2;
    /**
     * Z indexes passed to drawSegment. The path value is the higher one, so it is layered above
     * the border.
     */
    private static final float PATH_Z = 200.0f;
    private static final float PATH_BORDER_Z = 100.0f;

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.bottom_sheet)
    View bottomSheetView;
    @BindView(R.id.list)
    RecyclerView listView;
    @BindView(R.id.overmap_dialog_container)
    View overmapDialogContainer;

    /**
     * Null until the getMapAsync callback runs.
     */
    private GoogleMap googleMap = null;
    private BottomSheetBehavior<?> bottomSheetBehavior;
    private PointsInfoAdapter adapter;
    /**
     * This field and the collections below stay null until initMap; the drawing methods require
     * them non-null.
     */
    private SegmentUtils segmentUtils = null;
    private final MapMarkerUtils markerUtils = new MapMarkerUtils();
    private MarkerManager.Collection checkpointsCollection = null;
    private MarkerManager.Collection routeFreeCollection = null;
    private PolylineManager.Collection trackSegmentsCollection = null;
    /**
     * Created in setUpView and released in onDestroyView.
     */
    private MapPaddingDelegate mapPaddingDelegate;

    @Override
    public IFinishingTripPointsPresenter createPresenter() {
        // The parent fragment must implement ITripFinishModelProvider, or the cast throws
        // ClassCastException.
        return new FinishingTripPointsPresenter(this, ((ITripFinishModelProvider) requireParentFragment()).provideModel());
    }

    @Override
    public void setUpView(View view, Bundle savedInstanceState) {
        super.setUpView(view, savedInstanceState);
        // Inside the callback, initMap must run before onGoogleMapReady, because the presenter may
        // draw at once.
        mapView.getMapAsync((map) -> {
            this.googleMap = map;
            initMap();
            getPresenter().onGoogleMapReady();
            mapPaddingDelegate.onMapReady(googleMap);
        });
        setupBottomSheet();
        mapPaddingDelegate = new MapPaddingDelegate(view, mapView, bottomSheetView);
        mapPaddingDelegate.addObstructingView(overmapDialogContainer, MapPaddingDelegate.Direction.BOTTOM);
    }

    private void initMap() {
        Objects.requireNonNull(googleMap);
        final MarkerManager markerManager = new MarkerManager(googleMap);
        checkpointsCollection = markerManager.newCollection(CHECKPOINTS_COLLECTION);
        routeFreeCollection = markerManager.newCollection(ROUTE_FREE_COLLECTION);
        // Returning true consumes the click, so the map's default marker behaviour, such as moving
        // the camera, is skipped.
        checkpointsCollection.setOnMarkerClickListener(marker -> {
            getPresenter().onMarkerClick(Objects.requireNonNull((PointPlus) marker.getTag()));
            return true;
        });
        routeFreeCollection.setOnMarkerClickListener(marker -> {
            // The marker's position is passed along, so the presenter needs no stored coordinates
            // to look up the point.
            getPresenter().onFreeMarkerClick(marker.getPosition(), Objects.requireNonNull((PointType) marker.getTag()));
            return true;
        });
        trackSegmentsCollection = new PolylineManager(googleMap).newCollection(TRACK_SEGMENTS_COLLECTION);
        final UiSettings settings = googleMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setIndoorLevelPickerEnabled(false);
        settings.setCompassEnabled(false);
        // Needs the map and the shared markerUtils, so it can only be built here.
        segmentUtils = new SegmentUtils(requireContext().getApplicationContext(), googleMap, markerUtils);
    }

    private void setupBottomSheet() {
        setupSheetBehavior();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL));
        this.adapter = new PointsInfoAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Starts the sheet half expanded, at a quarter of the height.
     */
    private void setupSheetBehavior() {
        bottomSheetBehavior = Objects.requireNonNull(BottomSheetBehavior.from(bottomSheetView));
        bottomSheetBehavior.setFitToContents(true);
        bottomSheetBehavior.setHalfExpandedRatio(0.25F);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_finishing_trip_points;
    }

    @Override
    public void showFreePoints(LatLng start, LatLng finish, boolean isStartActive, boolean isFinishActive) {
        // Old free markers are removed first, so each call leaves exactly the two new markers.
        Objects.requireNonNull(routeFreeCollection).clear();
        if (isStartActive && isFinishActive) {
            throw new IllegalStateException("multiple selection is not supported");
        }
        final MarkerState startState;
        final MarkerState finishState;
        // With no selection both markers are default. Otherwise the selected one is active and the
        // other inactive.
        if (!isStartActive && !isFinishActive) {
            startState = MarkerState.Default;
            finishState = MarkerState.Default;
        } else {
            if (isStartActive) {
                startState = MarkerState.Active;
                finishState = MarkerState.Inactive;
            } else {
                startState = MarkerState.Inactive;
                finishState = MarkerState.Active;
            }
        }
        markerUtils.createStartMarker(routeFreeCollection, start, startState);
        markerUtils.createFinishMarker(routeFreeCollection, finish, finishState);
    }

    @Override
    public void showPoints(List<PointPlus> checkpoints, Long selectedPointId) {
        // Replaces every checkpoint marker, so a selection change redraws the whole set.
        Objects.requireNonNull(checkpointsCollection).clear();
        for (final PointPlus pointPlus : checkpoints) {
            markerUtils.createMarkerCircleNumbered(requireContext(), checkpointsCollection, pointPlus, getMarkerState(pointPlus, selectedPointId));
        }
    }

    /**
     * With no selection every marker is default. Otherwise only the point whose pointId equals the
     * id is active. Example: id 7 makes point 7 active and point 8 inactive.
     */
    private MarkerState getMarkerState(final PointPlus pointPlus, final Long id) {
        if (id == null) {
            return MarkerState.Default;
        }
        return pointPlus.requirePoint().pointId().equals(id) ? MarkerState.Active : MarkerState.Inactive;
    }

    @Override
    public void moveCameraOver(final LatLngBounds bounds) {
        // Padding comes from a dimension resource in pixels, so the bounds stay clear of the map
        // edges.
        Objects.requireNonNull(googleMap).moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getDimensionPixelSize(R.dimen.route_map_padding)));
    }

    @Override
    public void updateBottomSheet(List<IPointListAdapterItem> pointsInfo) {
        // Hands the adapter its own copy of the list.
        adapter.setItems(new ArrayList<>(pointsInfo));
    }

    private MenuDialog getPointDialog(boolean isModified) {
        final List<MenuItem> menuItems = new ArrayList<>();
        // "Change" is offered only when isModified; "Delete" is always offered.
        if (isModified)
            menuItems.add(new MenuItem(getString(R.string.change), getPresenter()::onChangePointClick));
        menuItems.add(new MenuItem(getString(R.string.delete), getPresenter()::onDeletePointClick));
        return MenuDialog.getInstance(menuItems);
    }

    @Override
    public void onPointPlusItemClick(PointPlus pointPlus) {
        // A point counts as modified when it has no map object, or its map object carries no data.
        final boolean isModified = pointPlus.mapObject() == null || pointPlus.mapObject().getMapObjectData() == null;
        final MenuDialog dialog = getPointDialog(isModified);
        requireBaseActivity().showDialog(dialog);
    }

    @Override
    public void goEditPoint() {
        showToast("pressed - goEditPoint");
    }

    @Override
    public void deletePoint() {
        showToast("pressed - deletePoint");
    }

    @Override
    public void closeCard() {
        setSubFragment(null);
    }

    private void setSubFragment(Fragment fragment) {
        // A null fragment hides the container and removes whatever card it holds. A non-null one
        // shows the container and replaces its content.
        Utils.setViewVisibleOrGone(overmapDialogContainer, fragment != null);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (fragment == null) {
            final Fragment toDetach = getChildFragmentManager().findFragmentById(R.id.overmap_dialog_container);
            if (toDetach != null) transaction.remove(toDetach);
        } else {
            transaction.replace(R.id.overmap_dialog_container, fragment);
        }
        // Commits synchronously and does not throw if the state was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void showPointCard(ExtendedPointInfo pointInfo) {
        final PointType type = Objects.requireNonNull(pointInfo.pointItem().pointType());
        final Fragment fragment;
        // Only START and FINISH points get a card. Any other type passes null, which closes the
        // open card.
        switch (type) {
            case START:
            case FINISH:
                fragment = TerminalPointInfoCardFragment.newInstance(TERMINAL_CARD_CODE, pointInfo);
                break;
            default:
                fragment = null;
        }
        setSubFragment(fragment);
    }

    @Override
    public void onCardCloseClick(int controllerCode) {
        // The controller code is ignored; every card close goes to the presenter.
        getPresenter().onCardCloseClick();
    }

    @Override
    public void switchMode() {
    }

    @Override
    public void showTrackPath(List<List<LatLng>> segments) {
        Objects.requireNonNull(segmentUtils);
        Objects.requireNonNull(trackSegmentsCollection);
        // Previous polylines are cleared, so redrawing the path does not stack copies.
        trackSegmentsCollection.clear();
        for (final List<LatLng> segment : segments) {
            segmentUtils.drawSegment(trackSegmentsCollection, segment, PATH_Z, PATH_BORDER_Z);
        }
    }

    @Override
    public void setBottomSheetVisible(boolean isVisible) {
        Utils.setViewVisibleOrGone(bottomSheetView, isVisible);
    }

    @Override
    public void collapseBottomSheet() {
        // Collapsing only changes the sheet's state; visibility is handled separately by
        // setBottomSheetVisible.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // mapView is used right after super.onCreateView, which must have inflated and bound the
        // views.
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The padding delegate is released before the map is destroyed. Nulling it means it cannot
        // be reused after the view is gone.
        mapPaddingDelegate.onDestroy();
        mapPaddingDelegate = null;
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // MapView needs each lifecycle call forwarded. Start and resume are forwarded after the
        // fragment's own, stop and pause before it.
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

}
