/*
 * Shows a form for creating or editing one route point: a map, title, description and address
 * fields, and a photo gallery. The arguments decide the mode. A positive point id switches to edit
 * mode and asks the presenter for the point, which comes back through showPointInfo; otherwise the
 * position and number from the arguments seed the map. The camera center is the position being
 * edited: each camera stop reverse-geocodes it into the address field, and accept sends it with
 * the form fields to the presenter. The form returns its outcome through the PointEditCallback or,
 * after a save, as an activity result to the target fragment, and both paths close the form by
 * pressing back.
 */
package ir.galvalin.routes.routenew.pointedit.views;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.media.photo.EditPhotoActivity;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.routes.routenew.RouteNewActivity;
import ir.galvalin.routes.routenew.main.IRouteNewModelProvider;
import ir.galvalin.routes.routenew.mappointedit.views.PointEditMapFragment;
import ir.galvalin.routes.routenew.pointedit.models.PointEditModel;
import ir.galvalin.routes.routenew.pointedit.presenters.IPointEditPresenter;
import ir.galvalin.routes.routenew.pointedit.presenters.PointEditPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.map.MapMarkerUtils;
import ir.galvalin.widgets.gallery.GalleryView;
import ir.galvalin.widgets.imagecropper.CropImage;

import java.io.File;
import java.util.List;

public class PointEditFragment extends BaseMVPFragment<Void, IPointEditPresenter> implements IPointEditView {

    /**
     * Key for the point's number in the arguments, not its coordinates; the coordinates go under
     * MARKER_POINT_ARG.
     */
    public static final String MARKER_POSITION_ARG = "MARKER_POSITION_ARG";
    public static final int POINT_NEW_POSITION_REQUEST_CODE = 1;

    private static final String MARKER_POINT_ARG = "MARKER_POINT_ARG";
    /**
     * Zoom that setDefaultMapState uses each time it recenters on the original position.
     */
    private static final float DEFAULT_ZOOM = 14f;

    @BindView(R.id.toolbar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.toolbar_delete)
    ImageView ivDelete;
    @BindView(R.id.ns_view)
    NestedScrollView nsView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_point)
    ImageView ivNewPoint;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_title)
    AppCompatEditText etTitle;
    @BindView(R.id.tv_description)
    AppCompatEditText etDescription;
    @BindView(R.id.et_address)
    AppCompatEditText etAddress;
    @BindView(R.id.image_multi_view)
    GalleryView galleryView;
    @BindView(R.id.fab_revert_change)
    FloatingActionButton fabRevert;
    @BindView(R.id.layout_accept)
    CoordinatorLayout btnLayout;
    @BindView(R.id.btn_accept)
    Button btnAccept;

    @BindString(R.string.loading_point_data)
    String loadingPointData;
    @BindString(R.string.loading_upload_image)
    String loadingUploadImage;
    @BindString(R.string.not_specified)
    String notSpecified;
    @BindString(R.string.change_point)
    String changePoint;
    @BindString(R.string.device_has_no_camera)
    String deviceHasNoCamera;
    @BindString(R.string.problem_pick_photo)
    String problemPickPhoto;
    @BindString(R.string.camera)
    String camera;
    @BindString(R.string.gallery)
    String gallery;
    @BindString(R.string.save)
    String save;

    protected GoogleMap map;

    /**
     * Set only in adjustView when the arguments carry a positive id. It picks the toolbar title,
     * the delete icon, which presenter save is called, and the pin drawables.
     */
    private boolean isEditMode = false;
    /**
     * Comes from the arguments, or from savePointId after a save. It is 0 for a new point.
     */
    private Long pointId;

    private Point point;
    /**
     * Original position of the point: setDefaultMapState returns here, onPositionSent compares
     * against it, and the marker is dropped here.
     */
    private LatLng position;
    /**
     * Point number, drawn into the pin in edit mode.
     */
    private int number;
    /**
     * Marks the original position while the camera is elsewhere; it is null whenever the map is in
     * its default state.
     */
    private Marker marker;

    private IPointEditView.PointEditCallback pointEditCallback;
    private final MapMarkerUtils markerUtils = new MapMarkerUtils();

    /**
     * Set by newInstance and not kept in the arguments. A form that the system rebuilds takes it in
     * createPresenter, which dereferences it.
     */
    private IRouteNewModelProvider modelProvider;

    /**
     * Shared by the accept flow and photo upload progress, so every cancel call closes whichever
     * dialog was shown last.
     */
    private ProgressDialog sendDialog;

    @OnClick(R.id.toolbar_cancel)
    void onBackClick() {
        // Closes without sending any result to the target fragment.
        backOnRouteScreen(false, false);
    }

    @OnClick(R.id.toolbar_delete)
    void onDeleteClick() {
        // point is null until showPointInfo or savePointId sets it.
        returnPointAndState(point, PointState.Delete);
    }

    @OnClick(R.id.map)
    void onMapClick() {
        RouteNewActivity activity = (RouteNewActivity) requireActivity();
        // The presenter is handed the map editor before the activity shows it; the chosen spot
        // comes back through onPositionSent.
        PointEditMapFragment fragment = PointEditMapFragment.newInstance(this, position, number, isEditMode);
        getPresenter().getNewPosition(fragment);
        activity.showPointEditMap(fragment);
    }

    @OnClick(R.id.btn_accept)
    protected void onAcceptClick() {
        // The saved coordinates are read from the camera, so accept does nothing until the map is
        // ready.
        if (map == null) return;
        sendDialog = new ProgressDialog(getContext());
        sendDialog.setMessage(loadingPointData);
        sendDialog.setCancelable(false);
        sendDialog.show();

        if (isEditMode) {
            // The coordinates sent are the camera center, not the marker and not the position
            // field.
            getPresenter().saveChangePoint(pointId, etTitle.getText().toString(), etDescription.getText().toString(), etAddress.getText().toString(), number, galleryView.getImagesIds(), getPositionActuallyMarker().latitude, getPositionActuallyMarker().longitude);
        } else {
            getPresenter().saveNewPoint(etTitle.getText().toString(), etDescription.getText().toString(), etAddress.getText().toString(), number, galleryView.getImagesIds(), getPositionActuallyMarker().latitude, getPositionActuallyMarker().longitude);
        }
    }

    public void setFragmentCallback(IPointEditView.PointEditCallback pointEditCallback) {
        this.pointEditCallback = pointEditCallback;
    }

    @Override
    public void returnPointAndState(Point sendPoint, PointState sendState) {
        // A form without a callback still closes.
        if (pointEditCallback != null)
            pointEditCallback.pointEdit(sendPoint, sendState);
        exitPointEdit();
    }

    @Override
    public void exitPointEdit() {
        if (sendDialog != null)
            sendDialog.cancel();
        if (getBaseActivity() != null) {
            getBaseActivity().hideKeyboard();
            getBaseActivity().onBackPressed();
        }
    }

    @OnClick(R.id.fab_revert_change)
    void onRevertClick() {
        setDefaultMapState();
    }

    @OnClick(R.id.btn_add_photo)
    protected void onAddPhotoClick() {
        onAddImageClick();
    }

    /**
     * Form for a new point: only the start position and number are stored, so no id is read later
     * and the form stays in create mode.
     */
    public static PointEditFragment newInstance(IPointEditView.PointEditCallback pointEditCallback, LatLng position, Integer pointNumber, IRouteNewModelProvider modelProvider) {
        PointEditFragment fragment = new PointEditFragment();
        Bundle args = new Bundle();
        args.putParcelable(MARKER_POINT_ARG, position);
        args.putInt(MARKER_POSITION_ARG, pointNumber);
        fragment.setArguments(args);
        fragment.setFragmentCallback(pointEditCallback);
        fragment.modelProvider = modelProvider;
        return fragment;
    }

    /**
     * Form for an existing point: only the id is stored. The position and number come later from
     * showPointInfo.
     */
    public static PointEditFragment newInstance(IPointEditView.PointEditCallback pointEditCallback, Long pointId, IRouteNewModelProvider modelProvider) {
        PointEditFragment fragment = new PointEditFragment();
        Bundle args = new Bundle();
        args.putLong("POINT_ID_ARG", pointId);
        fragment.setArguments(args);
        fragment.setFragmentCallback(pointEditCallback);
        fragment.modelProvider = modelProvider;
        return fragment;
    }

    @Override
    public IPointEditPresenter createPresenter() {
        // A form that the system rebuilds has neither provider nor callback: it takes the new-route
        // screen under it in the activity, and that screen's checkpoints tab, which opened it.
        if (modelProvider == null) {
            // The loop stops at this form, so the last provider added before it wins. Example:
            // fragments [A, B, this], where both A and B are providers, gives B.
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment == this) break;
                if (fragment instanceof IRouteNewModelProvider) modelProvider = (IRouteNewModelProvider) fragment;
            }
            // Reads the provider's own child fragments and takes the last one that implements the
            // callback.
            for (Fragment tab : ((Fragment) modelProvider).getChildFragmentManager().getFragments())
                if (tab instanceof IPointEditView.PointEditCallback) setFragmentCallback((IPointEditView.PointEditCallback) tab);
        }
        // The model combines the provider's route model with the media and point services.
        PointEditModel model = new PointEditModel(modelProvider.provideModel(),
                ServiceFabric.getNewMediaService(),
                ServiceFabric.getPointService());

        return new PointEditPresenter(this, model);
    }

    @Override
    protected void adjustView(View rootView) {
        super.adjustView(rootView);

        tvAddress.setVisibility(View.INVISIBLE);

        Bundle args = getArguments();
        if (args != null) {
            // getLong returns 0 when the key is absent, which keeps a new-point form out of edit
            // mode. In edit mode, position is null until the point loads.
            pointId = args.getLong("POINT_ID_ARG");
            position = args.getParcelable(MARKER_POINT_ARG);
            number = args.getInt(MARKER_POSITION_ARG);
        }

        // A loaded point sets the position, number and fields later, through showPointInfo.
        if (pointId > 0) {
            isEditMode = true;
            tvAppBarTitle.setText(changePoint);
            ivDelete.setVisibility(View.VISIBLE);

            getPresenter().getPointInfo(pointId);
        }

        setupList();
        Utils.setOnFocusHideHint(etTitle, notSpecified);
        Utils.setOnFocusHideHint(etDescription, notSpecified);
    }

    private void setupList() {
        galleryView.setupList(this, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The map lives in the R.id.map container; getMapAsync calls onMapReady once the map
        // exists.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.map, mapFragment)
                .commit();

        mapFragment.getMapAsync(this);
    }

    /**
     * The marker style depends on the mode, the number and the current zoom. Showing the revert
     * button here keeps it visible whenever a marker exists.
     */
    private Marker setupMarker(LatLng position) {
        if (map == null) return null;

        fabRevert.show();

        return map.addMarker(markerUtils.getNewPointOrNumbered(getContext(), position, isEditMode, number, map.getCameraPosition().zoom));
    }

    /**
     * Needs both the map and the position. In edit mode these arrive separately (onMapReady and
     * showPointInfo), and whichever comes last does the work.
     */
    private void setDefaultMapState() {
        if (position == null || map == null) return;

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, DEFAULT_ZOOM));

        if (marker != null) {
            marker.remove();
            marker = null;
        }

        // Switches the pin image back to its inactive drawable.
        changeTarget(false);

        fabRevert.hide();
    }

    @Override
    public void changeMapState(LatLng pos) {
        // The marker goes at the original position, not at pos, so the old spot stays marked while
        // the camera moves to the new one.
        if (marker == null) {
            marker = setupMarker(position);
        }
        getPresenter().getAddressStringFromLocation(requireContext(), pos);
        changeTarget(true);
        changeCamera(pos);

        fabRevert.show();
    }

    private void changeCamera(LatLng pos) {
        map.animateCamera(CameraUpdateFactory.newLatLng(pos));
    }

    @Override
    public void updateAddress(String address) {
        // Empty results are ignored, and text equal to the field's trimmed content is not set
        // again, so the field is only rewritten when it would change.
        if (!address.isEmpty() && etAddress.getText() != null && !etAddress.getText().toString().trim().equals(address)) {
            etAddress.setText(address);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Done with non-blank text asks the presenter to geocode the typed address; returning true
        // consumes the action, while any other action falls through to the default handling.
        etAddress.setOnEditorActionListener((textView, id, keyEvent) -> {

            if (id == EditorInfo.IME_ACTION_DONE) {
                if (!textView.getText().toString().trim().isEmpty()) {
                    getPresenter().getAddressFromString(requireContext(), textView.getText().toString());
                    requireBaseActivity().hideKeyboard();
                }
                return true;
            }

            return false;
        });

        // A focus change in either direction schedules the scroll to the bottom.
        etTitle.setOnFocusChangeListener((view, b) -> focusOnView());
        etDescription.setOnFocusChangeListener((view, b) -> focusOnView());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        UiSettings mapSettings = map.getUiSettings();

        mapSettings.setTiltGesturesEnabled(false);
        mapSettings.setRotateGesturesEnabled(false);
        mapSettings.setZoomControlsEnabled(false);
        mapSettings.setMyLocationButtonEnabled(false);
        mapSettings.setMapToolbarEnabled(false);
        mapSettings.setIndoorLevelPickerEnabled(false);
        mapSettings.setCompassEnabled(false);

        map.setOnMapClickListener(this);
        // This runs before the camera listeners are attached, so its own camera move drops no
        // marker and requests no address.
        setDefaultMapState();
        // The first camera move from any cause drops a marker at the original position, if that
        // position is known.
        map.setOnCameraMoveStartedListener(i -> {
            if (marker == null && position != null)
                marker = setupMarker(position);

        });
        // After every stop, including the animateCamera in changeCamera, the new center is
        // reverse-geocoded and the address field is refreshed.
        map.setOnCameraIdleListener(this::canceledCameraMove);
    }

    private void canceledCameraMove() {
        // Center of the visible bounds, which is the spot that was reached after the drag or
        // animation.
        LatLng currentPosition = map.getProjection().getVisibleRegion().latLngBounds.getCenter();
        getPresenter().getAddressStringFromLocation(requireContext(), currentPosition);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap anywhere on the map opens the full-screen position editor, the same as a tap on
        // the container.
        onMapClick();
    }

    @Override
    public void onAddImageClick() {
        handlePermission();
    }

    @Override
    public void onCancelClick(int position) {
        galleryView.removeAt(position);
    }

    private void handlePermission() {
        // Before Android M, permissions are granted at install, so the flow goes straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionAndRequestIfPossible();
        } else {
            onPermissionGranted();
        }
    }

    private void checkPermissionAndRequestIfPossible() {

        // Both storage permissions must already be held. Otherwise they are requested with code 1,
        // and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(Application.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(Application.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    private void onPermissionGranted() {
        getPresenter().onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            // Code 1 needs both results granted, in the order requested: write first, then read.
            case 1: {
                if (permissions != null && grantResults != null)
                    if (permissions.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted();
                    }
                break;
            }

            // Code 2011 is the camera request made in goToPhotoCamera. When it is granted, that
            // method runs again and rebuilds the capture intent.
            case 2011: {
                if (permissions != null && grantResults != null)
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        goToPhotoCamera();
                    }
            }
        }
    }

    @Override
    public void goToPhotoCamera() {
        Context context = requireContext();
        // A null intent is treated as no camera and shows a toast.
        Intent takePicture = Utils.takePhotoFromCameraIntent(context, getPresenter());
        if (takePicture != null) {
            if (CropImage.isExplicitCameraPermissionRequired(context)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 2011);
            } else {
                // Camera results use code 11 and gallery results use code 10; onActivityResult
                // passes both to the presenter.
                startActivityForResult(takePicture, 11);
            }
        } else {
            showToast(deviceHasNoCamera);
        }
    }

    @Override
    public void goToPhotoGallery() {
        FragmentActivity activity = requireActivity();
        Intent takePicture = Utils.takePhotoFromGalleryIntent(activity);
        if (takePicture != null) {
            startActivityForResult(takePicture, 10);
        } else {
            showToast(problemPickPhoto);
        }
    }

    @Override
    public void showImageSourceDialog(View.OnClickListener cameraListener, View.OnClickListener galleryListener) {
        DoubleMenuItemDialog dialog = DoubleMenuItemDialog.getInstance(camera, gallery, cameraListener, galleryListener);
        getBaseActivity().showDialog(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter first tries the pick result, then the edit result. Only a result that
        // neither handler claims reaches the superclass.
        if (!getPresenter().onPickPhotoResult(requestCode, resultCode, data)) {
            if (!getPresenter().onEditPhotoResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void savePointId(Point point) {
        // The saved point becomes the result payload that backOnRouteScreen sends.
        pointId = point.pointId();
        this.point = point;
        backOnRouteScreen(true, false);
    }

    @Override
    public void backOnRouteScreen(Boolean pointChanged, Boolean deletePoint) {
        // The form closes first. When pointChanged is set, the result is then delivered straight
        // to the target fragment's onActivityResult under its request code, with the delete flag
        // and the point as extras.
        if (sendDialog != null)
            sendDialog.cancel();
        if (getBaseActivity() != null) {
            getBaseActivity().hideKeyboard();
            getBaseActivity().onBackPressed();
        }

        if (pointChanged) {
            Intent response = new Intent()
                    .putExtra("POINT_DELETE", deletePoint)
                    .putExtra("POINT_DATA", point);

            getTargetFragment()
                    .onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, response);
        }
    }

    @Override
    public void addImageLink(List<Media> uris) {
        galleryView.galleryAdd(uris);
    }

    @Override
    public void showPointInfo(Point point) {
        this.point = point;
        // A loaded point replaces the original position and number, and its media ids are passed
        // to the presenter to load the gallery images.
        position = this.point.coordinates().getLatLng();
        number = this.point.position();
        getPresenter().getImages(this.point.mediaIds());
        // Recenters, removes any marker and shows the inactive numbered pin for the loaded point.
        setDefaultMapState();

        etTitle.setText(this.point.name());
        etDescription.setText(this.point.description());
    }

    private LatLng getPositionActuallyMarker() {
        // The camera target, which is the map's center.
        return map.getCameraPosition().target;
    }

    @Override
    public void onPositionSent(LatLng position) {
        // The comparison is null-safe. A spot different from the original moves the camera there;
        // picking the original spot again reverts to the default state and removes the marker.
        if (!ObjectsCompat.equals(this.position, position)) {
            changeMapState(position);
        } else {
            setDefaultMapState();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_point_edit;
    }

    private void changeTarget(boolean isFocus) {
        if (isFocus) {
            // The active drawable is used while the camera is away from the original spot. In both
            // branches the number is shown only in edit mode.
            ivNewPoint.setImageResource(isEditMode ? R.drawable.ic_pin_numbered_active : R.drawable.ic_pin_plus_active);
            if (isEditMode) {
                tvNumber.setText(String.valueOf(number));
                tvNumber.setVisibility(View.VISIBLE);
            } else {
                tvNumber.setVisibility(View.INVISIBLE);
            }

        } else {
            ivNewPoint.setImageResource(isEditMode ? R.drawable.ic_pin_numbered : R.drawable.ic_pin_plus);
            if (isEditMode) {
                tvNumber.setText(String.valueOf(number));
                tvNumber.setVisibility(View.VISIBLE);
            } else {
                tvNumber.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void goToEditPhoto(File file) {
        // The bitmap is passed to the editor through a static field, not the intent. Its result
        // returns under EDIT_PHOTO_REQUEST_CODE and is handled by onEditPhotoResult.
        EditPhotoActivity.editPhotoBitmap = ImageUtils.getBitmapFromFile(file);
        startActivityForResult(new Intent(getActivity(), EditPhotoActivity.class), IBaseUploadView.EDIT_PHOTO_REQUEST_CODE);
    }

    @Override
    public void showProgress() {
        // Reuses sendDialog, so hideProgress and a later close cancel this upload dialog.
        sendDialog = new ProgressDialog(getContext());
        sendDialog.setMessage(loadingUploadImage);
        sendDialog.setCancelable(false);
        sendDialog.show();
    }

    @Override
    public void hideProgress() {
        if (sendDialog != null)
            sendDialog.cancel();
    }

    private void focusOnView() {
        // Waits 500 ms before scrolling, so the scroll runs after the focus change is handled. The
        // view is taken now: a form closed meanwhile has its bound fields cleared.
        NestedScrollView scrollView = nsView;
        scrollView.postDelayed(() -> scrollView.fullScroll(View.FOCUS_DOWN), 500);
    }
}
