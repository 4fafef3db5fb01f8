package ir.galvalin.media.upload;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.galvalin.api.ProgressRequestBody;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.media.photo.EditPhotoActivity;
import ir.galvalin.media.upload.presenters.IBaseUploadPresenter;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.utils.Utils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Picks a photo from the camera or the gallery, sends it through the crop editor and uploads the
 * result, reporting each step to its presenter. The view starts the pickers and hands their
 * results back through the presenter.
 */
public class PhotoUploader {

    private static final MediaType TEXT = MediaType.parse("text/plain");
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    private final IUploaderView view;
    private final IUploaderPresenter presenter;
    private final IUploaderModel model;
    /**
     * The file a camera app writes to, set before the camera starts.
     */
    protected String currentMediaPath;

    public PhotoUploader(IUploaderView view, IUploaderPresenter presenter, IUploaderModel model) {
        this.view = view;
        this.presenter = presenter;
        this.model = model;
    }

    public void onAddPhotoClick() {
        // The view asks for storage access first and answers through onPermissionGranted.
        view.goToPickPhoto();
    }

    public void onPermissionGranted() {
        view.showImageSourceDialog(v -> view.goToPhotoCamera(), v -> view.goToPhotoGallery());
    }

    public void setCurrentMediaPath(String currentMediaPath) {
        this.currentMediaPath = currentMediaPath;
    }

    /**
     * Takes the gallery (10) and camera (11) results and opens the picked photo in the editor.
     */
    public boolean onPickPhotoResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != IBaseUploadView.PICK_PHOTO_FROM_GALLERY_REQUEST_CODE
                && requestCode != IBaseUploadView.PICK_PHOTO_FROM_CAMERA_REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            String path = requestCode == IBaseUploadView.PICK_PHOTO_FROM_GALLERY_REQUEST_CODE
                    ? Utils.getPhotoFilePath(Application.getContext(), data)
                    : currentMediaPath;
            if (path != null) {
                view.goToEditPhoto(new File(path));
            }
        }
        return true;
    }

    /**
     * Takes the editor's result (15) and uploads the cropped photo.
     */
    public boolean onEditPhotoResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != IBaseUploadView.EDIT_PHOTO_REQUEST_CODE) {
            return false;
        }
        if (resultCode == EditPhotoActivity.PHOTO_CHANGED_RESULT) {
            File photo = EditPhotoActivity.resultFile;
            UploadMedia uploadMedia = presenter.createAndInitPhotoView(photo, JPEG, IBaseUploadPresenter.PHOTO);
            uploadMedia(uploadMedia, photo, JPEG, IBaseUploadPresenter.PHOTO);
        }
        return true;
    }

    /**
     * Sends the file as form field "file1" with the access token and the server type; progress
     * goes to uploadMedia, the result to the presenter.
     */
    public void uploadMedia(UploadMedia uploadMedia, File file, MediaType mediaType, String serverType) {
        presenter.startUploading(uploadMedia);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file1", file.getName(),
                new ProgressRequestBody(file, mediaType, uploadMedia));
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("access_token", RequestBody.create(TEXT, Preferences.loadAccessToken()));
        params.put("type", RequestBody.create(TEXT, serverType));
        uploadMedia.setSubscription(model.uploadFile(params, filePart).subscribe(new Subscriber<ResponseBase<MediaResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                uploadMedia.onError();
                presenter.stopUploading(uploadMedia);
                presenter.onMediaFailedUpload(uploadMedia);
            }

            @Override
            public void onNext(ResponseBase<MediaResponse> response) {
                presenter.stopUploading(uploadMedia);
                // A response without a media item is a failed upload.
                if (response.getData() != null && !Utils.isNullOrEmpty(response.getData().getItems())) {
                    uploadMedia.onFinish();
                    presenter.onMediaSuccessfulUpload(response, uploadMedia);
                } else {
                    uploadMedia.onError();
                    presenter.onMediaFailedUpload(uploadMedia);
                }
            }
        }));
    }

    public interface IUploaderView {
        /**
         * Checks storage access, then calls the presenter's onPermissionGranted.
         */
        void goToPickPhoto();

        void showImageSourceDialog(View.OnClickListener cameraListener, View.OnClickListener galleryListener);

        void goToPhotoCamera();

        void goToPhotoGallery();

        void goToEditPhoto(File file);
    }

    public interface IUploaderPresenter {
        /**
         * Builds and shows the view that displays the upload of this file.
         */
        UploadMedia createAndInitPhotoView(File file, MediaType mediaType, String serverType);

        void startUploading(UploadMedia uploadMedia);

        void stopUploading(UploadMedia uploadMedia);

        void onMediaSuccessfulUpload(ResponseBase<MediaResponse> response, UploadMedia uploadMedia);

        void onMediaFailedUpload(UploadMedia uploadMedia);
    }

    public interface IUploaderModel {
        Observable<ResponseBase<MediaResponse>> uploadFile(HashMap<String, RequestBody> params, MultipartBody.Part filePart);
    }
}
