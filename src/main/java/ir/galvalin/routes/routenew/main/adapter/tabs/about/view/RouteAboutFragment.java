/*
 * A fragment that shows and edits a route's title, description, photos, road types, three star
 * ratings and privacy flag. It acts as the view in a presenter pair. createPresenter builds a
 * RouteAboutPresenter over a RouteAboutModel that wraps the shared route model, and
 * Butterknife-bound clicks, text changes and the privacy switch forward each edit to that
 * presenter. The presenter calls back through IRouteAboutView to fill widgets, show dialogs and
 * open the camera, gallery or photo editor. Adding a photo first needs both storage permissions,
 * and activity results go back to the presenter. Two fields carry state between calls:
 * amountOfPoints links fillDestinationAndTime to setError, and sendDialog links showProgress to
 * hideProgress.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.about.view;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import ir.galvalin.R;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.RoadTypesDialog;
import ir.galvalin.dialogs.StarRatingDialog;
import ir.galvalin.media.photo.EditPhotoActivity;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.module.starratingview.StarRatingView;
import ir.galvalin.routes.routenew.main.IRouteNewModelProvider;
import ir.galvalin.routes.routenew.main.adapter.tabs.about.model.RouteAboutModel;
import ir.galvalin.routes.routenew.main.adapter.tabs.about.presenter.IRouteAboutPresenter;
import ir.galvalin.routes.routenew.main.adapter.tabs.about.presenter.RouteAboutPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.widgets.RoadTypesView;
import ir.galvalin.widgets.gallery.GalleryView;
import ir.galvalin.widgets.imagecropper.CropImage;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.IteratorUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class RouteAboutFragment extends BaseMVPFragment<Void, IRouteAboutPresenter> implements IRouteAboutView {

    private IRouteNewModelProvider modelProvider;

    /**
     * Holds the dialog from the latest showProgress. It is null until the first call, which is why
     * hideProgress checks for null.
     */
    private ProgressDialog sendDialog;

    /**
     * Last point count passed to fillDestinationAndTime. It starts at 0, so setError leaves the
     * distance and duration colours alone until a route with exactly one point is filled.
     */
    private int amountOfPoints = 0;

    @BindView(R.id.image_multi_view)
    GalleryView galleryView;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.et_title)
    AppCompatEditText etTitle;

    @BindView(R.id.tv_description)
    AppCompatEditText etDescription;

    @BindView(R.id.tv_duration)
    TextView tvDuration;

    @BindView(R.id.tv_distination)
    TextView tvDestination;

    @BindColor(R.color.red)
    int red;

    @BindColor(R.color.hint)
    int grey;

    @BindView(R.id.tv_fio)
    TextView tvFio;

    @BindView(R.id.tv_bdate_and_city)
    TextView tvBdateAndCity;

    @BindString(R.string.problem_pick_photo)
    String problemPickPhoto;

    @BindString(R.string.device_has_no_camera)
    String deviceHasNoCamera;

    @BindString(R.string.camera)
    String camera;

    @BindString(R.string.gallery)
    String gallery;

    @BindString(R.string.loading_upload_image)
    String loadingUploadImage;

    @BindDrawable(R.drawable.placeholder_foto)
    Drawable avatarPlaceholder;

    @BindString(R.string.not_specified)
    String notSpecified;

    @BindString(R.string.enter_name_route)
    String enterNameRoute;

    /**
     * Takes the same permission path as the gallery's own add tile.
     */
    @OnClick(R.id.iv_add)
    void onAddPhotoClick() {
        onAddImageClick();
    }

    @BindView(R.id.rtv_route_type_holder)
    RoadTypesView roadTypesView;

    @OnClick(R.id.ll_route_type_holder)
    void onRoadTypeClick() {
        showRoadTypesDialog();
    }

    @BindView(R.id.star_rating_difficulty)
    StarRatingView srDifficulty;
    /**
     * The three rating rows only report their type to the presenter. Any dialog or star change
     * comes back through showRatingDialog and setRating.
     */
    @OnClick(R.id.ll_difficulty)
    void onRateDifficultyClick() {
        getPresenter().onRatingClick(IRouteAboutPresenter.RatingType.DIFFICULTY);
    }

    @BindView(R.id.star_rating_surface)
    StarRatingView srSurface;
    @OnClick(R.id.ll_quality)
    void onRateSurfaceClick() {
        getPresenter().onRatingClick(IRouteAboutPresenter.RatingType.SURFACE);
    }

    @BindView(R.id.star_rating_views)
    StarRatingView srViews;
    @OnClick(R.id.ll_beauty)
    void onRateSceneryClick() {
        getPresenter().onRatingClick(IRouteAboutPresenter.RatingType.SCENERY);
    }

    @BindView(R.id.s_privacy)
    SwitchCompat sPrivacy;

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        getPresenter().onSaveClick();
    }

    /**
     * AFTER_TEXT_CHANGED also fires for the setText calls in fillRouteInfo, so the presenter
     * receives the loaded title and description too.
     */
    @OnTextChanged(value = R.id.et_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTitleChanged(Editable editable) {
        getPresenter().onTitleChanged(editable.toString());
    }

    @OnTextChanged(value = R.id.tv_description, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onDescriptionChanged(Editable editable) {
        getPresenter().onDescriptionChanged(editable.toString());
    }

    /**
     * setChecked in fillRouteInfo triggers this whenever it changes the switch state, so the
     * loaded privacy value also reaches the presenter.
     */
    @OnCheckedChanged(R.id.s_privacy)
    void onPrivateCheckedChanged(boolean checked) {
        getPresenter().onPrivateSet(checked);
    }

    /**
     * The provider is kept in a plain field rather than the arguments bundle, and
     * createPresenter() is its only reader. A tab that the system rebuilds has no provider and
     * takes its parent's, the new-route fragment that hosts the tabs.
     */
    public static RouteAboutFragment newInstance(IRouteNewModelProvider modelProvider) {
        RouteAboutFragment aboutFragment = new RouteAboutFragment();
        aboutFragment.modelProvider = modelProvider;
        return aboutFragment;
    }

    @Override
    public IRouteAboutPresenter createPresenter() {
        if (modelProvider == null) modelProvider = (IRouteNewModelProvider) requireParentFragment();
        // The model wraps the provider's shared model together with the routes and media services.
        // The provider must be set before this point, or the parent cast above supplies it.
        final IRouteAboutPresenter presenter = new RouteAboutPresenter(
                this,
                new RouteAboutModel(
                        modelProvider.provideModel(),
                        ServiceFabric.getRoutesService(),
                        ServiceFabric.getNewMediaService()
                )
        );
        // The provider is only read here and then dropped; a later presenter takes the parent's.
        modelProvider = null;
        return presenter;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_route_new_about;
    }

    /**
     * The dialog opens with the types shown now. Its result keeps only items whose getState is
     * true and maps them to ids in order: states true, false, true give two ids. The view changes
     * only when the presenter later calls setRoadTypes.
     */
    private void showRoadTypesDialog() {
        requireBaseActivity().showDialog(RoadTypesDialog.getInstance(
                roadTypesView.getTypes(),
                data -> getPresenter().onRoadTypesSet(IteratorUtils.toList(
                        IteratorUtils.transformedIterator(
                                IteratorUtils.filteredIterator(
                                        data.iterator(),
                                        RoadTypesView.RoadTypeItemData::getState
                                ),
                                RoadTypesView.RoadTypeItemData::getRoadTypeId
                        )
                ))
        ));
    }

    @Override
    public void setRoadTypes(List<Long> typeIds) {
        roadTypesView.setTypesByIds(typeIds);
    }

    @Override
    public void showRatingDialog(IRouteAboutPresenter.RatingType type) {
        final int rating;

        // The dialog starts at the rating currently shown for that type. The default branch is
        // reached only by a type not listed here.
        switch (type) {
            case DIFFICULTY:
                rating = srDifficulty.getRating();
                break;
            case SURFACE:
                rating = srSurface.getRating();
                break;
            case SCENERY:
                rating = srViews.getRating();
                break;
            default:
                throw new IllegalArgumentException("unknown rating type: " + type);
        }

        // The new rating goes to the presenter, not to the star view. The view updates only
        // through setRating.
        requireBaseActivity().showDialog(StarRatingDialog.getInstance(rating,
                newRating -> getPresenter().onRatingSet(type, newRating)));
    }

    @Override
    public void setRating(IRouteAboutPresenter.RatingType type, int rating) {
        // Uses the same type-to-view mapping as showRatingDialog, so each type always reads and
        // writes the same star view.
        switch (type) {
            case DIFFICULTY:
                srDifficulty.setRating(rating);
                break;
            case SURFACE:
                srSurface.setRating(rating);
                break;
            case SCENERY:
                srViews.setRating(rating);
                break;
            default:
                throw new IllegalArgumentException("unknown rating type: " + type);
        }
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);

        // The gallery's add tile shares onAddImageClick. Removal goes straight to
        // galleryView.removeAt with no presenter call.
        setupList();
        Utils.setOnFocusHideHint(etTitle, notSpecified);
        Utils.setOnFocusHideHint(etDescription, notSpecified);
    }

    private void setupList() {
        galleryView.setupList(
                this::onAddImageClick,
                galleryView::removeAt
        );
    }

    private void onAddImageClick() {
        handlePermission();
    }

    @Override
    public void fillUserInfo(User user) {
        ImageUtils.loadImage(user.getAvatar(), ivAvatar, avatarPlaceholder, "s");

        String fullName = user.getFirstName() + " " + user.getLastName();
        tvFio.setText(Utils.getSpannableStringFromHtml(getResources(), R.string.route_info_author_name, fullName), TextView.BufferType.SPANNABLE);
        // The birthday and city line is written only when both are present. Otherwise the view
        // keeps its previous text. The result reads "<day month> • <city>".
        if (user.getBirthday() != null && user.getCityName() != null) {
            tvBdateAndCity.setText(String.format("%1s \u2022 %2s",
                    DateUtils.getDayMonth(user.getBirthday()),
                    user.getCityName()));
        }
    }

    @Override
    public void fillRouteInfo(Route route) {
        etTitle.setText(route.name());
        etDescription.setText(route.description());
        // mediaIds must be non-null, or requireNonNull throws. Images are fetched through the
        // presenter and arrive via addImageLink.
        getPresenter().getImages(Objects.requireNonNull(route.mediaIds()));

        final Distance distance = route.distance();

        // The distance row is filled only when the Distance and both of its values exist. pointIds
        // must then be non-null, because its size becomes the point count.
        if (distance != null && distance.distance() != null && distance.duration() != null) {
            fillDestinationAndTime(distance.distance(), distance.duration(), Objects.requireNonNull(route.pointIds()).size());
        }

        roadTypesView.setTypesByIds(Objects.requireNonNull(route.roadTypeIds()));
        // intValue converts each counter to the int the star views take, dropping any fractional
        // part.
        srDifficulty.setRating(route.counters().difficultyRating().intValue());
        srSurface.setRating(route.counters().surfaceRating().intValue());
        srViews.setRating(route.counters().sceneryRating().intValue());
        sPrivacy.setChecked(route.isPrivate().toBool());
    }

    @Override
    public void fillDestinationAndTime(int distanceM, int durationS, int amountOfPoints) {
        // Kept for setError. There is no else branch, so a count of 0 or 1 leaves any red that
        // setError applied earlier.
        this.amountOfPoints = amountOfPoints;
        if (amountOfPoints > 1) {
            tvDestination.setTextColor(grey);
            tvDuration.setTextColor(grey);
        }
        // For example, 12345 m gives 12.345, formatted through String.valueOf before insertion
        // into the km mask.
        double valueInKm = distanceM / 1000.0;
        tvDestination.setText(String.format(getString(R.string.mask_km), String.valueOf(valueInKm)));
        // Seconds are scaled to milliseconds in int arithmetic, which wraps above 2,147,483 s. For
        // 5400 s: 5,400,000 ms gives 1 hour, and 90 minutes % 60 gives 30 minutes.
        long hours = TimeUnit.MILLISECONDS.toHours(durationS * 1000);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationS * 1000) % TimeUnit.HOURS.toMinutes(1);
        tvDuration.setText(String.format(getString(R.string.mask_h_and_min), hours, minutes));
    }

    @Override
    public void notifyChangesSaved() {
        showToast("Маршрут сохранен");
    }

    @Override
    public void finish() {
        requireActivity().finish();
    }

    private void handlePermission() {
        checkPermissionAndRequestIfPossible();
    }

    private void checkPermissionAndRequestIfPossible() {
        // Both storage permissions are checked together. Request code 1 is matched in
        // onRequestPermissionsResult.
        final String[] perms = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(requireContext(), perms)) {
            // If both are already held, the presenter is told at once and no system prompt
            // appears.
            onPermissionGranted();
        } else {
            requestPermissions(perms, 1);
        }
    }

    private void onPermissionGranted() {
        getPresenter().onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2011 comes from the camera permission request in goToPhotoCamera, and code 1 from
        // the storage check. Other codes are ignored.
        switch (requestCode) {
            case 2011:
                // Once granted, goToPhotoCamera runs again. A denial does nothing further.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goToPhotoCamera();
                }
                break;
            case 1:
                // Both storage results must be granted. A denial leaves the add-photo action
                // without effect.
                if (permissions.length > 0 &&
                        grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                }
                break;
        }
    }

    @Override
    public void goToPhotoCamera() {
        // A null intent is treated as the device having no camera.
        Intent camera = Utils.takePhotoFromCameraIntent(requireContext(), getPresenter());
        if (camera != null) {
            if (CropImage.isExplicitCameraPermissionRequired(requireContext())) {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 2011);
            } else {
                // Code 11 marks a camera result and 10 a gallery result. Both return through
                // onActivityResult to the presenter.
                startActivityForResult(camera, 11);
            }
        } else {
            showToast(deviceHasNoCamera);
        }
    }

    @Override
    public void goToPhotoGallery() {
        Intent intent = Utils.takePhotoFromGalleryIntent(requireActivity());
        if (intent != null) {
            startActivityForResult(intent, 10);
        } else {
            showToast(problemPickPhoto);
        }
    }

    @Override
    public void showImageSourceDialog(View.OnClickListener cameraListener, View.OnClickListener galleryListener) {
        requireBaseActivity().showDialog(DoubleMenuItemDialog.getInstance(
                camera,
                gallery,
                cameraListener,
                galleryListener
        ));
    }

    @Override
    public void addImageLink(List<Media> mediaLinks) {
        // Also closes any dialog opened by showProgress.
        galleryView.galleryAdd(mediaLinks);
        hideProgress();
    }

    @Override
    public void goToEditPhoto(File editImageFile) {
        // The bitmap is handed to the editor through a static field, not intent extras. It has to
        // be set before the activity starts.
        EditPhotoActivity.editPhotoBitmap = ImageUtils.getBitmapFromFile(editImageFile);
        Intent intent = new Intent(getActivity(), EditPhotoActivity.class);
        startActivityForResult(intent, IBaseUploadView.EDIT_PHOTO_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // The pick handler runs first. Because of short-circuiting, the edit handler runs only if
        // the pick handler returns false. If both return false, the superclass handles the result.
        if (getPresenter().onPickPhotoResult(requestCode, resultCode, resultIntent)
                || getPresenter().onEditPhotoResult(requestCode, resultCode, resultIntent)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, resultIntent);
    }

    @Override
    public void showProgress() {
        // The dialog is not cancelable, so only hideProgress, directly or through addImageLink,
        // dismisses it.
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

    @Override
    public void setError(boolean isError) {
        // Only the hint text depends on isError. The red hint colour is applied on every call.
        if (isError)
            etTitle.setHint(enterNameRoute);
        etTitle.setHintTextColor(red);
        // Exactly one point marks distance and duration red. With two or more,
        // fillDestinationAndTime has already set them grey and this leaves them unchanged.
        if (amountOfPoints == 1) {
            tvDestination.setTextColor(red);
            tvDuration.setTextColor(red);
        }
    }
}
