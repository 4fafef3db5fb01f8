/*
 * Screen for adding a bike to the garage or editing an existing one, acting as the view half of a
 * presenter pairing: clicks, dialog picks and activity results are passed to the presenter, which
 * calls back into the show, hide, navigation and year-setting methods here. The mode is chosen
 * once in onCreate by whether a BIKE_URI extra is present. Year fields open ChooseYearDialog
 * instances with the presenter as their listener, while vendor, model and modification open search
 * activities for a result. The cover photo goes through a storage permission check, a camera or
 * gallery choice and a photo editor, and closeWithResult returns the bike to the caller.
 */
package ir.galvalin.garage.edit.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.garage.edit.models.EditGarageModel;
import ir.galvalin.garage.edit.parameters.views.IBaseSearchView;
import ir.galvalin.garage.edit.parameters.views.ModelsSearchActivity;
import ir.galvalin.garage.edit.parameters.views.ModificationsSearchActivity;
import ir.galvalin.garage.edit.parameters.views.VendorsSearchActivity;
import ir.galvalin.garage.edit.presenters.EditGaragePresenter;
import ir.galvalin.garage.edit.presenters.IEditGaragePresenter;
import ir.galvalin.media.photo.EditPhotoActivity;
import ir.galvalin.media.upload.UploadProgressCoverImageView;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.widgets.imagecropper.CropImage;

import java.io.File;

public class EditGarageActivity extends BaseMVPActivity<BikesResponse, IEditGaragePresenter> implements IEditGarageView {

    @BindView(R.id.cover)
    protected UploadProgressCoverImageView cover;

    @BindView(R.id.cover_layout)
    protected View coverLayout;

    @BindView(R.id.title)
    protected TextView title;

    @BindView(R.id.from)
    protected TextView from;

    @BindView(R.id.to)
    protected TextView to;

    @BindView(R.id.vendor)
    protected TextView vendor;

    @BindView(R.id.model)
    protected TextView model;

    @BindView(R.id.modification)
    protected TextView modification;

    @BindView(R.id.description)
    protected TextView description;

    @BindView(R.id.save)
    protected View saveButton;

    @BindView(R.id.edit_cover)
    protected View editCover;

    @BindView(R.id.model_full_layout)
    protected View modelFullLayout;

    @BindView(R.id.model_divider)
    protected View modelDivider;

    @BindView(R.id.modification_full_layout)
    protected View modificationFullLayout;

    @BindView(R.id.modification_divider)
    protected View modificationDivider;

    @BindString(R.string.new_bike)
    protected String addModeTitle;

    @BindString(R.string.bike_settings)
    protected String editModeTitle;

    @BindString(R.string.now_time)
    protected String now;

    @BindString(R.string.problem_pick_photo)
    protected String problemPickPhoto;

    @BindString(R.string.device_has_no_camera)
    protected String deviceHasNoCamera;

    @BindString(R.string.exit_without_saving)
    protected String exitWithoutSaving;

    @BindString(R.string.camera)
    protected String camera;

    @BindString(R.string.gallery)
    protected String gallery;

    /**
     * Set once in onCreate and read by the presenter through getBikeMode.
     */
    private IEditGarageView.Mode bikeMode;

    /**
     * Null in add mode; closeWithResult returns a uri under the same extra name.
     */
    private String bikeUri;

    private YesNoDialog confirmExitDialog;

    /**
     * The last dialogs shown are kept so the presenter can reach them through getFromDialog and
     * getToDialog; each is null until its dialog is first opened.
     */
    private ChooseYearDialog fromYearDialog;

    private ChooseYearDialog toYearDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_garage;
    }

    @Override
    public IEditGaragePresenter createPresenter() {
        return new EditGaragePresenter(this, new EditGarageModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the cover layout to sit in a FrameLayout, and the int cast below drops
        // any fractional pixel.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverLayout.getLayoutParams();
        // cover height as a fixed fraction of the screen width
        params.height = (int) (Utils.getScreenWidth(Application.getContext()) * Const.COVER_RATIO);
        // Built once with the presenter as its listener, so each showConfirmExitDialog call shows
        // the same instance.
        confirmExitDialog = YesNoDialog.getInstance(exitWithoutSaving, getPresenter());
        bikeUri = getIntent().getStringExtra("BIKE_URI");
        // No extra means add mode; any uri means edit mode, which loads the bike through the
        // presenter.
        if (bikeUri == null)
            switchToAddMode();
        else
            switchToEditMode();
    }

    /**
     * Add mode defaults: model and modification rows stay hidden until a vendor is picked, from is
     * the current year and to is now, then the presenter validates the new form.
     */
    private void switchToAddMode() {
        bikeMode = IEditGarageView.Mode.ADD;
        title.setText(addModeTitle);
        hideModelLayout();
        hideModificationLayout();
        setYearText(from, DateUtils.getCurrentYear());
        setYearText(to, ChooseYearDialog.CURRENT_TIME);
        getPresenter().validate();
    }

    private void switchToEditMode() {
        bikeMode = IEditGarageView.Mode.EDIT;
        title.setText(editModeTitle);
        // The fields are filled later, when the presenter calls showData.
        getPresenter().getData();
    }

    @Override
    public void showData(BikesResponse data) {
        // Only the first item of the response is shown.
        Bike bike = data.getItems().get(0);
        setFromYear(bike.getYearFrom());
        setToYear(bike.getYearTo());
        vendor.setText(bike.getVendor().getName());
        // With a general model, the model field shows it and the modification field shows the
        // specific model; without one, the specific model goes into the model field and the
        // modification row is hidden.
        if (bike.getGeneralModel() != null) {
            model.setText(bike.getGeneralModel().getSearchName());
            modification.setText(bike.getModel().getSearchName());
        } else {
            hideModificationLayout();
            model.setText(bike.getModel().getSearchName());
        }
    }

    @Override
    public void hideModelLayout() {
        modelFullLayout.setVisibility(View.GONE);
        modelDivider.setVisibility(View.GONE);
    }

    @Override
    public void showModelLayout() {
        modelFullLayout.setVisibility(View.VISIBLE);
        modelDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideModificationLayout() {
        modificationFullLayout.setVisibility(View.GONE);
        modificationDivider.setVisibility(View.GONE);
    }

    @Override
    public void showModificationLayout() {
        modificationFullLayout.setVisibility(View.VISIBLE);
        modificationDivider.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter is also the year click listener, and the FROM type tells it which field the
     * pick belongs to.
     */
    @Override
    public void showFromYearDialog(int boundaryYear, int currentYear) {
        fromYearDialog = ChooseYearDialog.getInstance(boundaryYear, currentYear, ChooseYearDialog.YearDialogType.FROM, getPresenter());
        showDialog(fromYearDialog);
    }

    @Override
    public void showToYearDialog(int boundaryYear, int currentYear) {
        toYearDialog = ChooseYearDialog.getInstance(boundaryYear, currentYear, ChooseYearDialog.YearDialogType.TO, getPresenter());
        showDialog(toYearDialog);
    }

    @Override
    public void goToVendorSearch() {
        Intent intent = new Intent(this, VendorsSearchActivity.class);
        startActivityForResult(intent, IBaseSearchView.VENDOR_SEARCH_REQUEST_CODE);
    }

    @Override
    public void goToModelSearch(String vendorUri) {
        Intent intent = new Intent(this, ModelsSearchActivity.class);
        intent.putExtra("VENDOR_URI", vendorUri);
        startActivityForResult(intent, IBaseSearchView.MODEL_SEARCH_REQUEST_CODE);
    }

    @Override
    public void goToModificationSearch(String modelUri) {
        Intent intent = new Intent(this, ModificationsSearchActivity.class);
        intent.putExtra("MODEL_URI", modelUri);
        startActivityForResult(intent, IBaseSearchView.MODIFICATION_SEARCH_REQUEST_CODE);
    }

    /**
     * A new vendor makes the old model stale: the model is cleared and its row shown, and the
     * modification row hides until a model reports one.
     */
    @Override
    public void onVendorChanged(String vendorName) {
        vendor.setText(vendorName);
        model.setText("");
        showModelLayout();
        hideModificationLayout();
    }

    /**
     * The modification text is cleared either way; hasModification only decides whether its row is
     * visible.
     */
    @Override
    public void onModelChanged(String modelName, boolean hasModification) {
        model.setText(modelName);
        modification.setText("");
        if (hasModification)
            showModificationLayout();
        else
            hideModificationLayout();
    }

    @Override
    public void onModificationChanged(String modificationName) {
        modification.setText(modificationName);
    }

    @Override
    public ChooseYearDialog getFromDialog() {
        return fromYearDialog;
    }

    @Override
    public ChooseYearDialog getToDialog() {
        return toYearDialog;
    }

    @Override
    public void setFromYear(int year) {
        setYearText(from, year);
    }

    @Override
    public void setToYear(int year) {
        setYearText(to, year);
    }

    /**
     * Same rule as the year list rows: zero or below, such as CURRENT_TIME, shows the now text,
     * e.g. -1 shows now while 2015 is formatted.
     */
    private void setYearText(TextView textView, int year) {
        if (year > 0)
            textView.setText(Application.getContext().getString(R.string.year_with_abbreviation, year));
        else
            textView.setText(now);
    }

    /**
     * Picking a photo always starts with the storage permission step.
     */
    @Override
    public void goToPickPhoto() {
        handlePermission();
    }

    /**
     * Before Android 6.0 permissions are granted at install time, so the flow continues without
     * asking.
     */
    private void handlePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            checkPermissionAndRequestIfPossible();
        else
            onPermissionGranted();
    }

    private void checkPermissionAndRequestIfPossible() {
        // If either storage permission is missing, both are requested together, and the answer
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(Application.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Application.getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, IBaseUploadView.PERMISSION_EXTERNAL_STORAGE_REQUEST);
        else
            onPermissionGranted();
    }

    @Override
    public void goToEditPhoto(File imageFile) {
        // The bitmap reaches EditPhotoActivity through its static field, not through the intent.
        EditPhotoActivity.editPhotoBitmap = ImageUtils.getBitmapFromFile(imageFile);
        Intent intent = new Intent(this, EditPhotoActivity.class);
        startActivityForResult(intent, IBaseUploadView.EDIT_PHOTO_REQUEST_CODE);
    }

    @Override
    public UploadProgressCoverImageView getImageView() {
        return cover;
    }

    private void onPermissionGranted() {
        getPresenter().onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case IBaseUploadView.PERMISSION_EXTERNAL_STORAGE_REQUEST: {
                // grantResults follow the order requested, write storage then read storage, and
                // both must be granted to continue.
                if (permissions.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                }
                break;
            }
            // 2011 is the request code goToPhotoCamera uses for the camera permission; a grant
            // calls goToPhotoCamera again to start the camera.
            case 2011: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    goToPhotoCamera();
                break;
            }
        }
    }

    @Override
    public void showImageSourceDialog(View.OnClickListener cameraListener, View.OnClickListener galleryListener) {
        showDialog(DoubleMenuItemDialog.getInstance(camera, gallery, cameraListener, galleryListener));
    }

    @Override
    public void goToPhotoCamera() {
        // A null intent leads to the no-camera message; otherwise the camera permission is
        // requested first when CropImage reports it is needed.
        Intent intent = Utils.takePhotoFromCameraIntent(this, getPresenter());
        if (intent != null) {
            if (CropImage.isExplicitCameraPermissionRequired(this))
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 2011);
            else
                startActivityForResult(intent, IBaseUploadView.PICK_PHOTO_FROM_CAMERA_REQUEST_CODE);
        } else
            showToast(deviceHasNoCamera);
    }

    @Override
    public void goToPhotoGallery() {
        Intent intent = Utils.takePhotoFromGalleryIntent(this);
        // A failure to start the gallery is only logged; the message appears only when no intent
        // could be built.
        if (intent != null)
            try {
                startActivityForResult(intent, IBaseUploadView.PICK_PHOTO_FROM_GALLERY_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            } else
            showToast(problemPickPhoto);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each presenter handler returns true when it takes the result; && stops at the first one
        // that does, and only results none of them take go to the superclass.
        if (!getPresenter().onPickPhotoResult(requestCode, resultCode, data) &&
                !getPresenter().onEditPhotoResult(requestCode, resultCode, data) &&
                !getPresenter().onSelectVendorResult(requestCode, resultCode, data) &&
                !getPresenter().onSelectModelResult(requestCode, resultCode, data) &&
                !getPresenter().onSelectModificationResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showConfirmExitDialog() {
        showDialog(confirmExitDialog);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void closeWithResult(String bikeUri, Bike newBike) {
        Intent intent = new Intent();
        intent.putExtra("BIKE_URI", bikeUri);
        intent.putExtra("BIKE", newBike);
        // The caller gets BIKE_URI and BIKE extras along with BIKE_CHANGED_OR_ADDED_RESULT.
        setResult(BIKE_CHANGED_OR_ADDED_RESULT, intent);
        finish();
    }

    @Override
    public IEditGarageView.Mode getBikeMode() {
        return bikeMode;
    }

    @Override
    public String getDescription() {
        return description.getText().toString();
    }

    @Override
    public String getBikeUri() {
        return bikeUri;
    }

    @Override
    public void disableSaveButton() {
        saveButton.setEnabled(false);
    }

    @Override
    public void enableSaveButton() {
        saveButton.setEnabled(true);
    }

    @Override
    public void disableEditCoverButton() {
        editCover.setEnabled(false);
    }

    @Override
    public void enableEditCoverButton() {
        editCover.setEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The cover view's subscription is dropped on every stop.
        cover.unSubscribe();
    }

    /**
     * The click handlers only forward to the presenter, which decides what each action does.
     */
    @OnClick(R.id.close)
    protected void onCloseClick() {
        getPresenter().onCloseClick();
    }

    @OnClick(R.id.save)
    protected void onSaveClick() {
        getPresenter().onSaveClick();
    }

    @OnClick(R.id.edit_cover)
    protected void onEditCoverClick() {
        getPresenter().onEditCoverClick();
    }

    @OnClick(R.id.from)
    protected void onFromClick() {
        getPresenter().onFromClick();
    }

    @OnClick(R.id.to)
    protected void onToClick() {
        getPresenter().onToClick();
    }

    @OnClick(R.id.vendor)
    protected void onVendorClick() {
        getPresenter().onVendorClick();
    }

    @OnClick(R.id.model)
    protected void onModelClick() {
        getPresenter().onModelClick();
    }

    @OnClick(R.id.modification)
    protected void onModificationClick() {
        getPresenter().onModificationClick();
    }
}
