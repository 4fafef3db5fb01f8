/*
 * Sets the contract for comment-screen presenters. It joins list loading, adapter events, media
 * picking, upload view and uploader callbacks. It also fixes the starting before-id and the
 * request codes that link each guest-screen launch to its result handler.
 */
package ir.galvalin.comments.presenters;

import android.content.Intent;

import ir.galvalin.comments.views.CommentsAdapter;
import ir.galvalin.media.upload.PhotoUploader;
import ir.galvalin.media.upload.UploadProgressCommentImageView;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.IMediaPicker;

public interface ICommentPresenter extends IBaseListPresenter, CommentsAdapter.IEventListener, IMediaPicker, UploadProgressCommentImageView.IEventListener, PhotoUploader.IUploaderPresenter {
    /**
     * Sent as before_comment_id until a page with items has loaded.
     */
    String DEFAULT_BEFORE_ID = "1";
    /**
     * The four codes are distinct, so each result handler claims only its own; 111 and 114 both go
     * to onCommentFromGuestModeResult.
     */
    int COMMENT_FROM_GUEST_MODE_REQUEST_CODE = 111;
    int UPLOAD_PHOTO_FROM_GUEST_MODE_REQUEST_CODE = 114;
    int COMPLAIN_COMMENT_FROM_GUEST_MODE_REQUEST_CODE = 112;
    int LIKE_COMMENT_FROM_GUEST_MODE_REQUEST_CODE = 113;

    void validateComment();

    void onAddPhotoClick();

    /**
     * Each result handler returns true when it consumed the request code, whatever the result
     * code.
     */
    boolean onLikeCommentFromGuestModeResult(int requestCode, int resultCode, Intent data);

    boolean onComplainCommentFromGuestModeResult(int requestCode, int resultCode, Intent data);

    boolean onCommentFromGuestModeResult(int requestCode, int resultCode, Intent data);

    boolean onPickPhotoResult(int requestCode, int resultCode, Intent data);

    boolean onEditPhotoResult(int requestCode, int resultCode, Intent data);

    void onPermissionGranted();

    void onSendButtonClick();
}
