/*
 * Drives the point edit screen. It forwards screen requests to the model or to address lookups and
 * delivers the results to the view on the main thread. Every subscription is passed to
 * untilDispose from the base presenter. Photos follow one chain: the permission grant offers
 * camera or gallery, the pick result stores photoFile and opens the editor, and the edit result
 * uploads photoFile and adds the returned media to the view.
 */
package ir.galvalin.routes.routenew.pointedit.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.mapper.MapMapper;
import ir.galvalin.app.Application;
import ir.galvalin.media.photo.EditPhotoActivity;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.routes.routenew.mappointedit.views.PointEditMapFragment;
import ir.galvalin.routes.routenew.pointedit.models.IPointEditModel;
import ir.galvalin.routes.routenew.pointedit.views.IPointEditView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.map.AddressUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PointEditPresenter extends BasePresenter<Void, IPointEditView, IPointEditModel> implements IPointEditPresenter {

    private File photoFile;
    /**
     * Path where the camera is expected to write its photo. It must be set through
     * setCurrentMediaPath before a camera result arrives, because that result reads the photo from
     * here.
     */
    private String currentMediaPath;
    private final View.OnClickListener onCameraClick;
    private final View.OnClickListener onGalleryClick;

    public PointEditPresenter(IPointEditView view, IPointEditModel model) {
        super(view, model);
        // The two listeners are built once here and reused for every image source dialog.
        onCameraClick = v -> view.goToPhotoCamera();
        onGalleryClick = v -> view.goToPhotoGallery();
    }

    @Override
    public void getPointInfo(Long pointId) {
        // The model takes a list of ids, so the single id is wrapped, and only the first point of
        // the reply is shown.
        List<Long> list = new ArrayList<>();
        list.add(pointId);
        untilDispose(getModel().getPointInfo(list)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pointsResponse -> {
                    getView().showPointInfo(pointsResponse.points().get(0));
                }, Throwable::printStackTrace));
    }

    @Override
    public void getImages(List<Long> mediaList) {
        // No subscribeOn is set, so the request starts on the calling thread unless the service
        // schedules it itself. On error the failure is only logged and the progress stays visible.
        untilDispose(getModel().getImages(mediaList)
                .observeOn(AndroidSchedulers.mainThread())
                .map(MediaResponse::getItems)
                .subscribe(medias -> {
                    getView().addImageLink(medias);
                    getView().hideProgress();
                }, Timber::e));
    }

    /**
     * The progress shown before the upload is hidden once the returned media are added to the
     * view, or on error, when a toast is shown.
     */
    private void uploadImage(String filePath) {
        untilDispose(getModel().uploadImage(filePath)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(MediaResponse::getItems)
                .subscribe(medias -> {
                    getView().addImageLink(medias);
                    getView().hideProgress();

                }, throwable -> {
                    Timber.e(throwable);
                    getView().hideProgress();
                    getView().showToast(Application.getContext().getResources().getString(R.string.saving_photo_error));
                }));
    }

    @Override
    public void setCurrentMediaPath(String path) {
        currentMediaPath = path;
    }

    @Override
    public void onPermissionGranted() {
        getView().showImageSourceDialog(onCameraClick, onGalleryClick);
    }

    @Override
    public boolean onPickPhotoResult(Integer request, Integer result, final Intent data) {
        switch (request) {
            //Gallery
            case 10: {
                if (result == Activity.RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        try {
                            // Resolves the picked content into a file path. Any failure is logged,
                            // a toast is shown and no editor is opened.
                            photoFile = new File(Utils.getPhotoFilePath(Application.getContext(), data));
                            getView().goToEditPhoto(photoFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showToast(Application.getContext().getResources().getString(R.string.saving_photo_error));
                        }
                    }
                }
                return true;
            }
            //Camera
            case 11: {
                if (result == Activity.RESULT_OK) {
                    photoFile = new File(currentMediaPath);
                    if (photoFile.length() == 0)
                        getView().showToast(Application.getContext().getResources().getString(R.string.saving_photo_error));
                    else {
                        getView().goToEditPhoto(photoFile);
                    }
                }
                return true;
            }
        }
        // Any other request code is left for other handlers.
        return false;
    }

    @Override
    public boolean onEditPhotoResult(Integer request, Integer result, Intent data) {
        if (request == IBaseUploadView.EDIT_PHOTO_REQUEST_CODE) {
            // Only a changed photo replaces photoFile. Otherwise the photo picked earlier is
            // uploaded unedited. Clearing the static resultFile keeps a later edit from picking up
            // this file again.
            if (result == EditPhotoActivity.PHOTO_CHANGED_RESULT) {
                photoFile = EditPhotoActivity.resultFile;
                EditPhotoActivity.resultFile = null;
            }
            // Progress is shown before the upload, and uploadImage hides it on both success and
            // failure.
            getView().showProgress();
            uploadImage(photoFile.getAbsolutePath());
            return true;
        } else
            return false;
    }

    @Override
    public void saveNewPoint(String title, String description, String address,
                             Integer type, List<String> images, Double lat, Double lng) {
        // On success the saved point goes back with state Create. On failure the error is only
        // logged and the view gets nothing.
        untilDispose(getModel().putNewPoint(title, description, address, type, images, lat, lng)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(point -> getView().returnPointAndState(point, IPointEditView.PointState.Create),
                        Timber::e));
    }

    @Override
    public void saveChangePoint(Long pointId, String title, String description, String address,
                                Integer type, List<String> images, Double lat, Double lng) {
        // Same as saveNewPoint, but the updated point is returned with state Change.
        untilDispose(getModel().updatePointInfo(pointId, title, description, address, type, images, lat, lng)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(point -> getView().returnPointAndState(point, IPointEditView.PointState.Change),
                        Timber::e));
    }

    @Override
    public void getNewPosition(PointEditMapFragment mapFragment) {
        // A presenter is created on the map fragment, and each position it reports back is passed
        // to the view. No scheduler is set, so positions arrive on whatever thread emits them.
        untilDispose(mapFragment.createPresenter()
                .getBackReaction()
                .subscribe(position -> getView().onPositionSent(position)));
    }

    @Override
    public void getAddressFromString(Context context, String address) {
        // Forward lookup: the typed address is resolved to a location, converted to a LatLng, and
        // the map is moved there.
        untilDispose(AddressUtils.getAddressFromString(context, address)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(MapMapper::toLatLngAddress)
                .subscribe(latLng -> {
                            getView().changeMapState(latLng);
                        },
                        Timber::e));
    }

    @Override
    public void getAddressStringFromLocation(Context context, LatLng latLng) {
        // Reverse lookup: the position is turned into an address string that includes the city,
        // and the address field is updated with it.
        untilDispose(AddressUtils.getAddressFromLocation(context, latLng)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(MapMapper::toStringAddressWithCity)
                .subscribe(address -> getView().updateAddress(address), Timber::e));
    }

    @Override
    public void onYesClick() {

    }
}
