/*
 * Declares everything an upload screen's presenter must answer: view clicks, pick and edit
 * results, permission grants, progress view events, audio deletion, dialog confirmation and
 * uploader callbacks. It also holds the shared attachment limit and media type names.
 */
package ir.galvalin.media.upload.presenters;

import android.content.Intent;

import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.media.audio.UploadProgressAudioPlayer;
import ir.galvalin.media.upload.MediaUploader;
import ir.galvalin.media.upload.UploadProgressMultipleImageView;
import ir.galvalin.media.upload.views.BaseUploadMediaAdapter;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;
import ir.galvalin.ui.mvp.presenter.IMediaPicker;

public interface IBaseUploadPresenter extends IBasePresenter, IMediaPicker,
        UploadProgressMultipleImageView.IEventListener,
        UploadProgressAudioPlayer.IDeleteItemListener, YesNoDialog.IYesClickListener, MediaUploader.IUploaderPresenter {
    /**
     * Upper bound checked against the count of successfully uploaded media ids; attaching is
     * disabled once it is reached.
     */
    int ATTACHED_MAX_COUNT = 20;
    /**
     * Type names for image, video and audio media.
     */
    String PHOTO = "image";
    String VIDEO = "video";
    String AUDIO = "audio";

    BaseUploadMediaAdapter getAdapter();

    void onAddAudioClick();

    void onAddPhotoClick();

    void onAddVideoClick();

    void onCloseClick();

    boolean onEditPhotoResult(int requestCode, int resultCode, Intent data);

    void onPermissionGranted();

    boolean onPickAudioResult(int requestCode, int resultCode, Intent data);

    boolean onPickPhotoResult(int requestCode, int resultCode, Intent data);

    boolean onPickVideoResult(int requestCode, int resultCode, Intent data);

    void unSubscribeAll();

    void setEntityWasModified(boolean wasModified);

    void changeAdapter();

    /**
     * Left to implementers; the base presenter does not define it.
     */
    void onSendClick();

    /**
     * Left to implementers; the base presenter calls it after every content or upload change.
     */
    void validate();

    void onSinglePhotoDeleteClick();
}
