/*
 * Lets the user pick a new map location for a route point, starting from a position passed in the
 * arguments. newInstance puts the start position, edit flag and number into the arguments,
 * adjustView reads them back, and setUpView obtains the map asynchronously so initMap can
 * configure it. The first tap or camera move adds a marker at the start position, switches the
 * centre pin to its active look and shows the revert button. Revert returns to the start and
 * undoes this, and done sends the camera's current centre to the callback and goes back.
 */
package ir.galvalin.routes.routenew.mappointedit.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.routes.routenew.mappointedit.models.PointEditMapModel;
import ir.galvalin.routes.routenew.mappointedit.presenters.IPointEditMapPresenter;
import ir.galvalin.routes.routenew.mappointedit.presenters.PointEditMapPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.map.MapMarkerUtils;

import java.util.Objects;

public class PointEditMapFragment extends BaseMVPFragment<Void, IPointEditMapPresenter> implements IPointEditMapView {

    public static final String MARKER_EDIT_FLAG_ARG = "MARKER_EDIT_FLAG_ARG";
    public static final String POINT_POSITION = "POINT_POSITION";


    @BindView(R.id.toolbar_cancel)
    ImageView ivBack;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.layout_target_marker)
    ConstraintLayout layoutTargetMarker;
    @BindView(R.id.tv_address)
    TextView tvAddressNewPoint;
    @BindView(R.id.iv_point)
    ImageView ivNewPoint;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.fab_revert_change)
    FloatingActionButton fabRevertChange;
    @BindView(R.id.fab_done)
    FloatingActionButton fabDone;

    private final MapMarkerUtils markerUtils;
    private boolean isPositionChanged;

    /**
     * Chooses between the numbered pin and the plus pin; number is the label shown on the numbered
     * pin and stays -1 until arguments are read.
     */
    private boolean isEditMode;
    private int number;

    /**
     * Held only in this field, not in the arguments bundle, so it is set through newInstance or
     * setFragmentCallback.
     */
    private PositionCallback positionCallback;


    // instance of google map
    private GoogleMap googleMap;

    // start position of the point
    private LatLng position;
    /**
     * Marks the start position while the map has moved away from it; listeners check it for null
     * so at most one marker is added per change.
     */
    private Marker marker;

    /**
     * Used both for the start position and for a tapped location.
     */
    private static final float DEFAULT_ZOOM = 14f;

    public PointEditMapFragment() {
        this.markerUtils = new MapMarkerUtils();
        this.isPositionChanged = false;
        this.isEditMode = false;
        this.number = -1;
    }

    @OnClick(R.id.toolbar_cancel)
    void onBackClick() {
        backToPointEdit();
    }

    @OnClick(R.id.fab_revert_change)
    void onRevertClick() {
        moveToStartPosition();
    }

    @OnClick(R.id.fab_done)
    void onDoneClick() {
        // Sends the camera target (the map centre), not the marker position; without a callback or
        // a ready map it only goes back.
        if (positionCallback != null && googleMap != null) {
            positionCallback.onPositionSent(googleMap.getCameraPosition().target);
        }
        backToPointEdit();
    }

    @Override
    public void backToPointEdit() {
        // Does nothing if the fragment has no base activity.
        if (getBaseActivity() != null) {
            getBaseActivity().onBackPressed();
        }
    }

    public static PointEditMapFragment newInstance(PositionCallback callback, LatLng position, int number, boolean editMode) {
        final PointEditMapFragment fragment = new PointEditMapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(POINT_POSITION, position);
        bundle.putBoolean(MARKER_EDIT_FLAG_ARG, editMode);
        // This key is a literal rather than a constant, so it must match the one read in
        // adjustView.
        bundle.putInt("MARKER_POSITION_ARG", number);
        fragment.setArguments(bundle);
        fragment.setFragmentCallback(callback);
        return fragment;
    }

    public void setFragmentCallback(PositionCallback fragmentCallback) {
        this.positionCallback = fragmentCallback;
    }

    @Override
    public IPointEditMapPresenter createPresenter() {
        return new PointEditMapPresenter(this, new PointEditMapModel());
    }

    /**
     * Both this method and initMap call moveToStartPosition; it only acts once both position and
     * googleMap are set, so whichever of the two runs last does the move.
     */
    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        //get arguments
        Bundle args = getArguments();
        // Without arguments, position stays null and the constructor defaults remain, so the
        // camera is never moved to a start point.
        if (args != null) {
            this.position = args.getParcelable(POINT_POSITION);
            this.isEditMode = args.getBoolean(MARKER_EDIT_FLAG_ARG);
            this.number = args.getInt("MARKER_POSITION_ARG");
        }

        // move the camera to the start position
        moveToStartPosition();
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);
        // The lambda parameter shadows the field; the field is assigned before initMap, which
        // requires it to be non-null.
        mapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            initMap();
        });

    }

    private void initMap() {
        Objects.requireNonNull(googleMap);
        final UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setIndoorLevelPickerEnabled(false);
        uiSettings.setCompassEnabled(false);

        moveToStartPosition();

        // A tap animates to the tapped spot at DEFAULT_ZOOM; only the first change after a reset
        // adds the marker.
        googleMap.setOnMapClickListener(latLng -> {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
            if (marker == null) {
                marker = changeMapState();
            }
        });

        // Fires for any reason the camera starts moving, such as a drag.
        googleMap.setOnCameraMoveStartedListener(i -> {
            if (marker == null) {
                marker = changeMapState();
            }
        });
    }

    /**
     * Returns null when there is no map; the marker is built at the original position with the
     * current zoom passed to markerUtils.
     */
    private Marker changeMapState() {
        if (googleMap == null) {
            return null;
        }
        isPositionChanged = true;
        changeTarget(true);
        fabRevertChange.show();
        return googleMap.addMarker(markerUtils.getNewPointOrNumbered(this.getContext(), position, isEditMode, number, googleMap.getCameraPosition().zoom));
    }

    /**
     * Jumps without animation, removes the marker so the next move adds a fresh one, and hides
     * revert; it is a no-op before the map is ready.
     */
    private void moveToStartPosition() {
        if (position != null && googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, DEFAULT_ZOOM));
            if (marker != null) {
                marker.remove();
                marker = null;
            }
            fabRevertChange.hide();
            changeTarget(false);
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_point_edit_map;
    }

    /**
     * @return the GoogleMap instance
     */
    @Override
    public GoogleMap getMap() {
        return googleMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // creates the MapView bound from the XML layout
        mapView.onCreate(savedInstanceState);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Map teardown (pause, stop, destroy) runs before the super call, while start and resume
        // run after it.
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * For example, edit mode with number 3 and active true shows ic_pin_numbered_active labelled
     * "3"; outside edit mode the plus pin is used and the label is INVISIBLE, keeping its layout
     * space.
     */
    private void changeTarget(boolean active) {
        if (active) {
            ivNewPoint.setImageResource(isEditMode ? R.drawable.ic_pin_numbered_active : R.drawable.ic_pin_plus_active);
            if (isEditMode) {
                tvNumber.setText(String.valueOf(number));
                tvNumber.setVisibility(View.VISIBLE);
            }else
                tvNumber.setVisibility(View.INVISIBLE);
        } else {
            ivNewPoint.setImageResource(isEditMode? R.drawable.ic_pin_numbered : R.drawable.ic_pin_plus);
            if (isEditMode) {
                tvNumber.setText(String.valueOf(number));
                tvNumber.setVisibility(View.VISIBLE);
            }else
                tvNumber.setVisibility(View.INVISIBLE);
        }
    }

}
