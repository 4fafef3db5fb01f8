/*
 * Extends the photo flow with video and audio. Each add click records a pick type and asks the
 * view to check access, and onPermissionGranted branches on that type: a camera or gallery choice
 * for videos, the audio gallery, or the inherited photo dialog. Activity results go to
 * onPickVideoResult and onPickAudioResult, which resolve a file path, work out its media type and
 * pass a newly built progress view to the inherited uploadMedia. Each handler returns true only
 * for its own request codes, so callers can try the handlers in turn.
 */
package ir.galvalin.media.upload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ir.galvalin.app.Application;
import ir.galvalin.media.upload.presenters.IBaseUploadPresenter;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.ui.mvp.view.IClosable;
import ir.galvalin.utils.FileUtils;
import ir.galvalin.utils.Utils;

import java.io.File;

import okhttp3.MediaType;

/**
 * PhotoUploader that also picks and uploads videos (camera or gallery) and audios (gallery).
 * Videos and audios are uploaded as picked, without the editor.
 */
public class MediaUploader extends PhotoUploader {

    private enum PickType {PHOTO, VIDEO, AUDIO}

    /**
     * Kept with the subclass types because the parent's fields are private and typed to the photo
     * interfaces.
     */
    private final IUploaderView view;
    private final IUploaderPresenter presenter;
    /**
     * What the last add click asked for; the storage permission answer goes on with it.
     */
    private PickType pickType = PickType.PHOTO;

    public MediaUploader(IUploaderView view, IUploaderPresenter presenter, IUploaderModel model) {
        super(view, presenter, model);
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onAddPhotoClick() {
        // Set before calling super, so the permission answer takes the photo branch.
        pickType = PickType.PHOTO;
        super.onAddPhotoClick();
    }

    public void onAddVideoClick() {
        pickType = PickType.VIDEO;
        view.goToPickVideo();
    }

    public void onAddAudioClick() {
        pickType = PickType.AUDIO;
        view.goToPickAudio();
    }

    @Override
    public void onPermissionGranted() {
        switch (pickType) {
            case PHOTO:
                super.onPermissionGranted();
                break;
            case VIDEO:
                // The same two-button dialog as for photos, but it opens video capture or the
                // video gallery.
                view.showImageSourceDialog(v -> view.goToVideoCamera(), v -> view.goToVideoGallery());
                break;
            case AUDIO:
                view.goToAudioGallery();
                break;
        }
    }

    /**
     * Takes the video gallery (12) and camera (13) results and uploads the video.
     */
    public boolean onPickVideoResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != IBaseUploadView.PICK_VIDEO_FROM_GALLERY_REQUEST_CODE
                && requestCode != IBaseUploadView.PICK_VIDEO_FROM_CAMERA_REQUEST_CODE) {
            return false;
        }
        // A cancelled pick still returns true with no upload, because the request code was this
        // handler's.
        if (resultCode == Activity.RESULT_OK) {
            // The camera wrote to currentMediaPath, which must be set through setCurrentMediaPath
            // before it starts; a gallery result is resolved from the intent.
            String path = requestCode == IBaseUploadView.PICK_VIDEO_FROM_GALLERY_REQUEST_CODE
                    ? Utils.getVideoFilePath(Application.getContext(), data)
                    : currentMediaPath;
            // A path that cannot be resolved is dropped without an upload or a message.
            if (path != null) {
                File video = new File(path);
                // Falls back to video/mp4 when no MIME type is found for the path.
                MediaType mediaType = getMediaType(path, "video/mp4");
                // The presenter builds and shows the progress view first; uploadMedia then sends
                // the file with type VIDEO and reports progress to that view.
                uploadMedia(presenter.createAndInitVideoView(video, mediaType, IBaseUploadPresenter.VIDEO),
                        video, mediaType, IBaseUploadPresenter.VIDEO);
            }
        }
        return true;
    }

    /**
     * Takes the audio picker's result (14) and uploads the audio.
     */
    public boolean onPickAudioResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != IBaseUploadView.PICK_AUDIO_REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            String path = Utils.getAudioFilePath(Application.getContext(), data);
            if (path != null) {
                File audio = new File(path);
                // Falls back to audio/mpeg when no MIME type is found for the path.
                MediaType mediaType = getMediaType(path, "audio/mpeg");
                uploadMedia(presenter.createAndInitAudioView(audio, mediaType, IBaseUploadPresenter.AUDIO),
                        audio, mediaType, IBaseUploadPresenter.AUDIO);
            }
        }
        return true;
    }

    private static MediaType getMediaType(String path, String fallback) {
        // The path is turned into a file uri string before the MIME lookup.
        String mimeType = FileUtils.getMimeType(Uri.fromFile(new File(path)).toString());
        return MediaType.parse(mimeType != null ? mimeType : fallback);
    }

    public interface IUploaderView extends PhotoUploader.IUploaderView, IClosable {
        /**
         * Like goToPickPhoto: checks storage access, then calls the presenter's
         * onPermissionGranted.
         */
        void goToPickVideo();

        void goToPickAudio();

        void goToVideoCamera();

        void goToVideoGallery();

        void goToAudioGallery();
    }

    public interface IUploaderPresenter extends PhotoUploader.IUploaderPresenter {
        /**
         * Builds the view that shows a video upload's progress, the same way
         * createAndInitPhotoView does for photos.
         */
        UploadMedia createAndInitVideoView(File file, MediaType mediaType, String serverType);

        UploadMedia createAndInitAudioView(File file, MediaType mediaType, String serverType);
    }
}
