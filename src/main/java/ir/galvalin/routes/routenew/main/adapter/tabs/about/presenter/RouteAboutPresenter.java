/*
 * Drives the about tab. On attach it subscribes to the model's route id, save progress and
 * checkpoint stats, and it pushes user edits into the save fields and loads route and author info
 * into the view. A photo comes from a gallery or camera result, goes through the photo editor and
 * is then uploaded, with the chosen file kept in photoFile between those steps. Every subscription
 * is registered with untilDispose, and each result is observed on the main thread before the view
 * is touched.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.about.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.util.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ir.galvalin.R;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.media.photo.EditPhotoActivity;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.routes.routenew.main.adapter.tabs.about.model.IRouteAboutModel;
import ir.galvalin.routes.routenew.main.adapter.tabs.about.view.IRouteAboutView;
import ir.galvalin.routes.routenew.main.model.IRouteNewModel;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RouteAboutPresenter extends BasePresenter<Void, IRouteAboutView, IRouteAboutModel> implements IRouteAboutPresenter {
    /**
     * Both listeners are built once in the constructor and given to the image source dialog; they
     * open the camera or the gallery on the view.
     */
    private final View.OnClickListener onCameraClick;
    private final View.OnClickListener onGalleryClick;
    /**
     * Set by a pick result or by the editor result, then read by onEditPhotoResult to choose what
     * to upload; it stays null until one of those sets it.
     */
    private File photoFile;
    /**
     * The camera result reads this path, so it must be set before that result arrives.
     */
    private String currentMediaPath;

    public RouteAboutPresenter(IRouteAboutView view, IRouteAboutModel model) {
        super(view, model);

        onCameraClick = v -> view.goToPhotoCamera();
        onGalleryClick = v -> view.goToPhotoGallery();
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // Each emitted id starts a new route info load; the id value itself is ignored here.
        untilDispose(getModel().observeRouteId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> getRouteInfo(), Timber::e));

        // Every progress value, whatever its number, leads to the same saved notice on the view.
        untilDispose(getModel().observeSaving()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> getView().notifyChangesSaved(), Timber::e));

        untilDispose(getModel().observeCheckpointStats()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> getView().fillDestinationAndTime(s.distance(), s.duration(), s.pointCount()), Timber::e));
    }

    @Override
    public void onReattach() {
        super.onReattach();

        // Route info is reloaded on reattach even when no new route id is emitted.
        getRouteInfo();
    }

    @Override
    public void onTitleChanged(String title) {
        getModel().updateSaveRouteFields(builder -> builder.setName(title));
    }

    @Override
    public void onDescriptionChanged(String description) {
        getModel().updateSaveRouteFields(builder -> builder.setDescription(description));
    }

    @Override
    public void onRoadTypesSet(List<Long> roadTypeIds) {
        getModel().updateSaveRouteFields(builder -> builder.setRoadTypeIds(roadTypeIds));
        // Road types are written both to the save fields and back to the view.
        getView().setRoadTypes(roadTypeIds);
    }

    @Override
    public void onPrivateSet(boolean isPrivate) {
        getModel().updateSaveRouteFields(builder -> builder.setSPrivacy(isPrivate));
    }

    @Override
    public void onRatingClick(RatingType type) {
        getView().showRatingDialog(type);
    }

    @Override
    public void onRatingSet(RatingType type, int rating) {
        // The switch picks the builder setter for the rating, and SCENERY maps to the beauty
        // rating. For example, (SURFACE, 4) ends in setRatingSurface(4).
        Consumer<IRouteNewModel.SaveRouteFields.Builder> consumer;
        switch (type) {
            case DIFFICULTY:
                consumer = b -> b.setRatingDifficulty(rating);
                break;
            case SURFACE:
                consumer = b -> b.setRatingSurface(rating);
                break;
            case SCENERY:
                consumer = b -> b.setRatingBeauty(rating);
                break;
            default:
                // Reached only by a RatingType value that has no case above.
                throw new IllegalArgumentException("unknown rating type: " + type);
        }

        // The Consumer returns nothing, so it is wrapped in a lambda that returns the same builder
        // it received, as the updater requires.
        getModel().updateSaveRouteFields(b -> {
            consumer.accept(b);
            return b;
        });
        // The view is told the new rating as well, keyed by the same type.
        getView().setRating(type, rating);
    }

    private void getRouteInfo() {
        untilDispose(getModel().getRouteInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Takes the first user and the first route of the response, so each list needs
                    // at least one item, or get(0) throws.
                    User user = response.users().get(0);
                    // The media and geo lists are copied into new lists before the user resolves
                    // its picture and city from them.
                    user.fillMedia(new ArrayList<>(response.media()));
                    user.fillCity(new ArrayList<>(response.geo()));
                    getView().fillUserInfo(user);
                    getView().fillRouteInfo(response.routes().get(0));
                }, Timber::e));
    }


    @Override
    public void onSaveClick() {
        // When validation fails, the error flag passed to the view is true only if the name is
        // null or empty. For example, a set name with a failing other field gives setError(false).
        if (!getModel().validateSaveRouteFields())
            getView().setError(Utils.isNullOrEmpty(getModel().getSaveRouteFields().name()));
        else
            untilDispose(getModel().saveChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                    }, Timber::e));
    }

    @Override
    public void onPermissionGranted() {
        // The view offers camera or gallery through the two listeners built in the constructor.
        getView().showImageSourceDialog(onCameraClick, onGalleryClick);
    }

    @Override
    public void setCurrentMediaPath(String path) {
        // The camera branch of onPickPhotoResult builds photoFile from this path.
        currentMediaPath = path;
    }

    @Override
    public boolean onPickPhotoResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // gallery
            case 10:
                // A cancelled pick or missing data still returns true, since the code is handled;
                // it just does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        try {
                            // If the picked file cannot be resolved, the error is printed and a
                            // toast is shown.
                            photoFile = new File(Utils.getPhotoFilePath(Application.getContext(), data));
                            getView().goToEditPhoto(photoFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showToast(Application.getContext().getResources().getString(R.string.saving_photo_error));
                        }
                    }
                }
                return true;

            // camera
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    photoFile = new File(currentMediaPath);
                    // File.length() is 0 for an empty or missing file, so a camera shot that wrote
                    // nothing shows an error instead of opening the editor.
                    if (photoFile.length() == 0) {
                        getView().showToast(Application.getContext().getResources().getString(R.string.saving_photo_error));
                    } else {
                        getView().goToEditPhoto(photoFile);
                    }
                }
                return true;

            default:
                // Other request codes are left for a different handler.
                return false;
        }
    }

    @Override
    public boolean onEditPhotoResult(int requestCode, int resultCode, Intent data) {
        // 15: edit photo request, 99: edited photo available
        if (requestCode == IBaseUploadView.EDIT_PHOTO_REQUEST_CODE) {
            // Without a changed result, photoFile keeps the picked or camera file, so the unedited
            // photo is what gets uploaded.
            if (resultCode == EditPhotoActivity.PHOTO_CHANGED_RESULT) {
                photoFile = EditPhotoActivity.resultFile;
                // The static result is cleared after reading, so a later edit cannot pick up this
                // file again.
                EditPhotoActivity.resultFile = null;
            }
            getView().showProgress();
            // Progress is shown and the upload runs for any result code on this request, not only
            // a changed photo.
            uploadImage(photoFile.getAbsolutePath());
            return true;
        }
        return false;
    }

    private void uploadImage(String photoFilePath) {
        // The upload Single is subscribed on the computation scheduler, and the view is updated on
        // the main thread.
        untilDispose(getModel().uploadImage(photoFilePath)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getView().addImageLink(response);
                    // Progress is hidden on success and on error; an error is logged and a toast
                    // is shown.
                    getView().hideProgress();
                }, e -> {
                    Timber.e(e);
                    getView().hideProgress();
                    getView().showToast(Application.getContext().getResources().getString(R.string.saving_photo_error));
                }));
    }

    @Override
    public void getImages(List<Long> mediaIds) {
        untilDispose(getModel().getImages(mediaIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Loaded media go to the same addImageLink as uploaded ones; errors here are
                    // only logged.
                    getView().addImageLink(response);
                    getView().hideProgress();
                }, Timber::e));
    }
}
