/*
 * Drives a comment thread screen. It loads pages of comments for the object URI the view reports.
 * It sends new comments optimistically, showing a placeholder at once and replacing it with the
 * server's copy when the reply arrives. It also handles likes, deletes, complaints and one photo
 * attachment. Paging state lives in beforeCommentId, which each load sets from the first returned
 * item. In guest mode, actions open the guest screen with a request code, and the matching result
 * handler reloads data after sign-in. Dialog actions share currentDialogComment and
 * currentDialogPosition, which onCommentItemClick sets before any dialog opens.
 */
package ir.galvalin.comments.presenters;

import android.content.Intent;
import android.view.View;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.CommentsResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Preferences;
import ir.galvalin.comments.models.BaseCommentsExtendedResponse;
import ir.galvalin.comments.models.ICommentsModel;
import ir.galvalin.comments.views.CommentsAdapter;
import ir.galvalin.comments.views.ICommentsView;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.media.upload.PhotoUploader;
import ir.galvalin.media.upload.UploadMedia;
import ir.galvalin.media.upload.UploadProgressCommentImageView;
import ir.galvalin.ui.mvp.presenter.BaseListWithHeaderPresenter;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Generic over the response, view and model types so subclasses can reuse the send, delete and
 * like flow. Subclasses supply the count updates through incrementCommentsCount and
 * decrementCommentsCount, and can add request fields through addParentId.
 */
public abstract class CommentPresenter<ResponseClass extends BaseCommentsExtendedResponse, ViewClass extends ICommentsView<ResponseClass>, ModelClass extends ICommentsModel<ResponseClass>> extends BaseListWithHeaderPresenter<Comment, ResponseClass, ViewClass, ModelClass> implements ICommentPresenter {
    /**
     * Holds the comment id of the first item of the last loaded page, and is sent as
     * before_comment_id so the next request asks for older comments; it stays DEFAULT_BEFORE_ID
     * until a page with items loads.
     */
    protected String beforeCommentId = DEFAULT_BEFORE_ID;
    /**
     * The placeholder built by createComment; addComment reads it right after, so the two must run
     * in that order.
     */
    private Comment sendingComment;
    private User currentUser;
    private final PhotoUploader photoUploader;
    /**
     * Media id from the last successful upload; it is cleared when the photo is removed or the
     * comment is sent.
     */
    private String attachedMediaId;
    /**
     * While true, isValid returns false, so the send button stays disabled during an upload.
     */
    private boolean isImageUploading = false;

    /**
     * Comment and adapter position of the row whose dialog is open; the dialog click listeners
     * read these at click time.
     */
    private Comment currentDialogComment;
    private int currentDialogPosition;

    /**
     * Lets only one like or dislike request run at a time; further clicks are ignored until it
     * completes or fails.
     */
    private boolean isLikeRequesting = false;

    public CommentPresenter(ViewClass view, ModelClass model, int pageSize) {
        super(view, model, pageSize);
        // Passes this presenter as the uploader's callback target, so upload events come back to
        // startUploading, stopUploading and onMediaSuccessfulUpload.
        photoUploader = new PhotoUploader(view, this, model);

    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // Every request in this presenter is scoped by the object URI the view currently shows.
        params.put("uri_object", getView().getObjectUri());
        return params;
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<ResponseClass> responseBase) {
        // currentUser is assigned before the item lookup, so a page with no items still updates
        // the user. In that case the get(0) throws, is swallowed, and beforeCommentId keeps its
        // old value. A null data object leaves both fields unchanged.
        try {
            currentUser = responseBase.getData().getCurrentUser();
            beforeCommentId = responseBase.getData().getItems().get(0).getCommentId();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onNeedMoreDataClick() {
        onNeedMoreData();
    }

    @Override
    public void onNeedMoreData() {
        getView().showWaitItem();
        // Replaces the shared subscription field with the "load more" request.
        this.subscription = getModel().getData(createMoreDataRequestParams()).subscribe(new Subscriber<ResponseBase<ResponseClass>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On error only the wait item is hidden; the list is left as it was.
                getView().hideWaitItem();
            }

            @Override
            public void onNext(ResponseBase<ResponseClass> responseClassBaseResponseBase) {
                getView().hideWaitItem();
                // With null data nothing is added. With empty items beforeCommentId is kept, but
                // the view is still given the empty list and the count.
                if (responseClassBaseResponseBase.getData() != null) {
                    if (!Utils.isNullOrEmpty(responseClassBaseResponseBase.getData().getItems())) {
                        beforeCommentId = responseClassBaseResponseBase.getData().getItems().get(0).getCommentId();
                    }
                    getView().showPreviousComments(responseClassBaseResponseBase.getData().getItems(), responseClassBaseResponseBase.getData().getCount());
                }
            }
        });
    }

    @Override
    protected HashMap<String, String> createMoreDataRequestParams() {
        HashMap<String, String> params = createRequestParams();

        // Example: if the last page's first item had id "57", this request carries
        // before_comment_id=57 along with the base parameters and uri_object.
        params.put("before_comment_id", beforeCommentId);
        return params;
    }

    @Override
    public void validateComment() {
        if (isValid()) {
            getView().enableSendButton();
        } else {
            getView().disableSendButton();
        }
    }

    @Override
    public void onAddPhotoClick() {
        IBaseActivity.Mode mode = getView().getMode();
        // Modes other than GUEST and MAIN do nothing.
        switch (mode) {
            case GUEST:
                getView().goToGuestScreen(UPLOAD_PHOTO_FROM_GUEST_MODE_REQUEST_CODE);
                break;
            case MAIN:
                photoUploader.onAddPhotoClick();
                break;
        }
    }

    private boolean isValid() {
        // Sending needs some text or an uploaded media id, and no upload running. Example: empty
        // text with attachedMediaId "m1" is valid; any text while isImageUploading is true is not.
        return (getView().getCommentText().length() > 0 || attachedMediaId != null) && !isImageUploading;
    }

    @Override
    public void onCommentLikeClick(Comment comment) {
        IBaseActivity.Mode mode = getView().getMode();
        switch (mode) {
            case GUEST:
                getView().goToGuestScreen(LIKE_COMMENT_FROM_GUEST_MODE_REQUEST_CODE);
                break;
            case MAIN:
                // Liking is allowed only in MAIN mode; in GUEST mode the guest screen opens
                // instead.
                putLike(comment.getUri());
                break;
        }
    }

    @Override
    public void onCommentDislikeClick(Comment comment) {
        deleteLike(comment.getUri());
    }

    @Override
    public void onCommentPhotoClick(Media media) {
        getView().goToFullScreenSinglePhoto(media);
    }

    @Override
    public void onDeleteClick() {
        // Cancels the image view's upload, then resets both attachment fields before revalidating,
        // so the button state reflects having no photo.
        getView().getImageView().unSubscribe();
        attachedMediaId = null;
        isImageUploading = false;
        validateComment();
        getView().hideUploadImage();
    }

    @Override
    public boolean onLikeCommentFromGuestModeResult(int requestCode, int resultCode, Intent data) {
        // Returns true whenever the request code matches, even when sign-in did not succeed. The
        // caller treats true as handled, and data reloads only on AUTH_FROM_GUEST_MODE_OK.
        if (requestCode == LIKE_COMMENT_FROM_GUEST_MODE_REQUEST_CODE) {
            if (resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                getData();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onComplainCommentFromGuestModeResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == COMPLAIN_COMMENT_FROM_GUEST_MODE_REQUEST_CODE) {
            if (resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                getData();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onCommentFromGuestModeResult(int requestCode, int resultCode, Intent data) {
        // Guest results from both the send button and the add-photo button are handled here with
        // the same reload.
        if (requestCode == COMMENT_FROM_GUEST_MODE_REQUEST_CODE ||
                requestCode == UPLOAD_PHOTO_FROM_GUEST_MODE_REQUEST_CODE) {
            if (resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                getData();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onPickPhotoResult(int requestCode, int resultCode, Intent data) {
        return photoUploader.onPickPhotoResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onEditPhotoResult(int requestCode, int resultCode, Intent data) {
        return photoUploader.onEditPhotoResult(requestCode, resultCode, data);
    }

    @Override
    public UploadMedia createAndInitPhotoView(File file, MediaType mediaType, String path) {
        // Reuses the single upload image view the view provides. It reloads the view with the
        // picked file's bitmap and this presenter as listener, shows it, and hands it to the
        // uploader as the UploadMedia.
        UploadProgressCommentImageView view = getView().getImageView();
        view.reinitialize(ImageUtils.getBitmapFromFile(file), this);
        getView().showUploadImage();
        return view;
    }

    @Override
    public void onMediaSuccessfulUpload(ResponseBase<MediaResponse> mediaResponseResponseBase, UploadMedia uploadMedia) {
        // Only the first returned media item's id is kept. A response with no data or no items
        // leaves attachedMediaId unchanged.
        if (mediaResponseResponseBase.getData() != null && !Utils.isNullOrEmpty(mediaResponseResponseBase.getData().getItems())) {
            attachedMediaId = mediaResponseResponseBase.getData().getItems().get(0).getMediaID();
            validateComment();
        }
    }

    @Override
    public void onMediaFailedUpload(UploadMedia uploadMedia) {

    }

    @Override
    public void startUploading(UploadMedia uploadMedia) {
        // Raising the flag and revalidating disables sending until stopUploading clears it.
        isImageUploading = true;
        validateComment();
    }

    @Override
    public void stopUploading(UploadMedia uploadMedia) {
        isImageUploading = false;
        validateComment();
    }

    private void addComment() {

        // The placeholder is appended before the request is built. resetComment runs only after
        // sendingComment has taken the text and media id, and the request keeps its own reference,
        // so a later send cannot change which row this reply updates.
        addCommentToAdapter();

        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri_object", getView().getObjectUri());

        // Empty here; an overriding subclass can put extra fields into both first sends and
        // resends.
        addParentId(params);

        params.put("text", sendingComment.getText());
        // media_id and the extends field are sent only when a photo is attached.
        if (sendingComment.getAttachmentId() != null) {
            params.put("media_id", sendingComment.getAttachmentId());
            params.put("extends", "comments.media_id");
        }
        resetComment();
        addCommentRequest(params, sendingComment);
    }

    public void addParentId(HashMap<String, String> params) {

    }

    private void resetComment() {
        attachedMediaId = null;
        getView().clearComment();
        validateComment();
    }

    private void addCommentToAdapter() {
        CommentsAdapter commentsAdapter = getView().getAdapter();
        commentsAdapter.getItems().add(sendingComment);
        // The insertion is reported after the add, so getItemCount() - 1 is the new placeholder's
        // index.
        commentsAdapter.notifyItemInserted(commentsAdapter.getItemCount() - 1);
    }

    private void addCommentRequest(HashMap<String, String> params, final Comment comment) {
        this.subscription = getModel().addComment(params).subscribe(new Subscriber<ResponseBase<CommentsResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The row is looked up when the callback runs, because the list may have shifted
                // since the comment was added.
                notifyAdapterError(findCommentPosition(comment));
            }

            @Override
            public void onNext(ResponseBase<CommentsResponse> commentsResponseBaseResponseBase) {
                // Success needs at least one returned comment. That comment takes the
                // placeholder's author before replacing it. A reply with no data or no items marks
                // the row failed, the same as a network error.
                if (commentsResponseBaseResponseBase.getData() != null && commentsResponseBaseResponseBase.getData().getItems() != null && !commentsResponseBaseResponseBase.getData().getItems().isEmpty()) {
                    commentsResponseBaseResponseBase.getData().getItems().get(0).setAuthor(comment.getAuthor());
                    notifyAdapterSuccess(commentsResponseBaseResponseBase.getData().getItems().get(0), findCommentPosition(comment));
                } else {
                    notifyAdapterError(findCommentPosition(comment));
                }
            }
        });
    }

    /**
     * Matches by reference, not equals, so only the exact placeholder object is found; returns -1
     * when it is no longer in the list.
     */
    private int findCommentPosition(Comment comment) {
        List<?> items = getView().getAdapter().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == comment) {
                return i;
            }
        }
        return -1;
    }

    private void notifyAdapterError(int position) {
        // -1: the placeholder has left the list, for example when the list was reloaded.
        if (position < 0) return;
        CommentsAdapter commentsAdapter = getView().getAdapter();
        ((Comment) commentsAdapter.getItems().get(position)).setSendStatus(Comment.SendStatus.SENT_FAILED);
        commentsAdapter.notifyItemChanged(position);
    }

    private void notifyAdapterSuccess(Comment comment, int sendingCommentPosition) {
        // If the placeholder is gone, nothing changes and the count is not incremented. Otherwise
        // the server comment takes the same index and the whole list is redrawn.
        if (sendingCommentPosition < 0) return;
        CommentsAdapter commentsAdapter = getView().getAdapter();
        commentsAdapter.getItems().remove(sendingCommentPosition);
        commentsAdapter.getItems().add(sendingCommentPosition, comment);
        incrementCommentsCount();
        commentsAdapter.notifyDataSetChanged();
    }

    /**
     * Called after a comment is added successfully, so a subclass can update its displayed total.
     */
    protected abstract void incrementCommentsCount();

    /**
     * Called after a comment with no children is deleted.
     */
    protected abstract void decrementCommentsCount();

    private void createComment() {
        sendingComment = new Comment();
        // The date is stored as whole epoch seconds in a string; for example, 12345 ms gives "12".
        sendingComment.setDate(System.currentTimeMillis() / 1000 + "");
        // currentUser comes from the last loaded page and stays null until a page has loaded.
        sendingComment.setAuthor(currentUser);
        sendingComment.setSendStatus(Comment.SendStatus.SENDING);
        sendingComment.setText(getView().getCommentText());
        sendingComment.setAttachmentId(attachedMediaId);

    }

    @Override
    public void setCurrentMediaPath(String currentMediaName) {
        photoUploader.setCurrentMediaPath(currentMediaName);
    }

    @Override
    public void onCommentAuthorAvatarClick(String authorId) {
        getView().goToUser(authorId);
    }

    @Override
    public void onCommentAuthorNameClick(String authorId) {
        getView().goToUser(authorId);
    }

    @Override
    public void onPermissionGranted() {
        photoUploader.onPermissionGranted();
    }

    @Override
    public void onSendButtonClick() {
        // Only MAIN mode sends; GUEST opens the guest screen with the send request code.
        IBaseActivity.Mode mode = getView().getMode();
        switch (mode) {
            case MAIN:
                sendComment();
                break;
            case GUEST:
                getView().goToGuestScreen(COMMENT_FROM_GUEST_MODE_REQUEST_CODE);
                break;
        }
    }

    private void sendComment() {
        createComment();
        addComment();

    }

    @Override
    public void onCommentReplyClick(Comment comment, int position) {
        getView().goToComment(comment, position);
    }

    @Override
    public void onCommentLikeLayoutClick(Comment comment) {
        getView().goToWhoLiked(comment.getUri());
    }

    @Override
    public void onCommentItemClick(Comment comment, int position) {
        currentDialogComment = comment;
        currentDialogPosition = position;
        // No dialog opens for statuses other than the two handled. A sent level-1 comment gets
        // only the complain dialog. A deeper comment by the signed-in user offers reply and
        // delete, or reply alone if it is already deleted with children. Other users' comments
        // offer reply and complain. A failed comment offers send-again and delete only to its
        // author.
        switch (comment.getSendStatus()) {
            case SENT_SUCCESSFULLY:
                if (comment.getLevel() == 1) {
                    getView().showComplainCommentDialog(onComplainCommentClick);
                } else {
                    if (comment.getAuthor().getUri().equals(Preferences.loadUserUri())) {
                        if (comment.isDeletedWithChild()) {
                            getView().showReplyDialog(onReplyCommentClick);
                        } else {
                            getView().showReplyDeleteDialog(onReplyCommentClick, onDeleteCommentClick);
                        }
                    } else {
                        getView().showReplyComplainDialog(onReplyCommentClick, onComplainCommentClick);
                    }
                }
                break;
            case SENT_FAILED:
                if (comment.getAuthor().getUri().equals(Preferences.loadUserUri())) {
                    getView().showSendAgainDeleteDialog(onSendCommentAgainClick, onDeleteCommentClick);
                }
                break;
        }
    }

    /**
     * These listeners read the shared dialog fields when clicked, so they act on whichever comment
     * was clicked last.
     */
    private final View.OnClickListener onReplyCommentClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCommentReplyClick(currentDialogComment, currentDialogPosition);
        }
    };

    private final View.OnClickListener onDeleteCommentConfirmClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            deleteComment(currentDialogComment, currentDialogPosition);
        }
    };

    /**
     * Delete does not act at once; it opens a confirmation dialog whose confirm button calls
     * deleteComment.
     */
    private final View.OnClickListener onDeleteCommentClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getView().showConfirmDeleteCommentDialog(onDeleteCommentConfirmClick);
        }
    };

    private final View.OnClickListener onComplainCommentClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Complaining in GUEST mode goes through the guest screen; the matching result handler
            // reloads the data.
            IBaseActivity.Mode mode = getView().getMode();
            switch (mode) {
                case MAIN:
                    onComplainClickMainMode();
                    break;
                case GUEST:
                    getView().goToGuestScreen(COMPLAIN_COMMENT_FROM_GUEST_MODE_REQUEST_CODE);
                    break;
            }

        }
    };

    private void onComplainClickMainMode() {
        getView().onComplainClick(currentDialogComment.getUri());
    }

    private final View.OnClickListener onSendCommentAgainClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendCommentAgain(currentDialogComment, currentDialogPosition);
        }
    };

    /**
     * Rebuilds the request from the stored comment rather than the input field. It reuses the same
     * object, so findCommentPosition still finds it when the reply arrives. The row is set back to
     * SENDING and redrawn before the request goes out.
     */
    private void sendCommentAgain(final Comment comment, final int position) {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri_object", getView().getObjectUri());

        addParentId(params);

        params.put("text", comment.getText());
        String attachmentId = comment.getAttachmentId();
        if (attachmentId != null) {
            params.put("media_id", attachmentId);
            params.put("extends", "comments.media_id");
        }

        comment.setSendStatus(Comment.SendStatus.SENDING);
        getView().getAdapter().notifyItemChanged(position);
        addCommentRequest(params, comment);
    }

    protected void putLike(String uri) {
        // Returns at once while another like or dislike request is pending.
        if (isLikeRequesting) return;
        isLikeRequesting = true;
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", uri);

        // Like and dislike results are only logged; the row is not updated here.
        getModel().putLike(params).subscribe(new Subscriber<ResponseBase<LikesResponse>>() {
            @Override
            public void onCompleted() {
                // The flag is cleared on either completion or error, so one of the two must arrive
                // before the next like is accepted.
                isLikeRequesting = false;
            }

            @Override
            public void onError(Throwable e) {
                isLikeRequesting = false;
                Timber.d("LIKE FAILED");

            }

            @Override
            public void onNext(ResponseBase<LikesResponse> likesResponseResponseBase) {
                if (likesResponseResponseBase.getData() != null) {
                    Timber.d("LIKE SUCCESS");
                } else {
                    Timber.d("LIKE FAILED");
                }

            }
        });
    }

    protected void deleteLike(String uri) {
        if (isLikeRequesting) return;
        isLikeRequesting = true;
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", uri);

        getModel().deleteLike(params).subscribe(new Subscriber<ResponseBase<LikesResponse>>() {
            @Override
            public void onCompleted() {
                isLikeRequesting = false;
            }

            @Override
            public void onError(Throwable e) {
                isLikeRequesting = false;
                Timber.d("DISLIKE FAILED");
            }

            @Override
            public void onNext(ResponseBase<LikesResponse> likesResponseResponseBase) {
                if (likesResponseResponseBase.getData() != null) {
                    Timber.d("DISLIKE SUCCESS");
                } else {
                    Timber.d("DISLIKE FAILED");
                }
            }
        });

    }

    private void deleteComment(final Comment comment, final int position) {
        // A failed comment is removed from the adapter only, with no request and no count change.
        if (comment.getSendStatus() == Comment.SendStatus.SENT_FAILED) {
            getView().getAdapter().removeByPosition(position);
            return;
        }
        // The wait screen is hidden on completion or error.
        getView().showWaitScreen();
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri_object", getView().getObjectUri());
        params.put("comment_id", comment.getCommentId());

        this.subscription = getModel().deleteComment(params).subscribe(new Subscriber<ResponseBase<CommentsResponse>>() {
            @Override
            public void onCompleted() {
                getView().hideWaitScreen();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideWaitScreen();
                getView().showUnknownErrorMessage();
            }

            @Override
            public void onNext(ResponseBase<CommentsResponse> commentsResponseBaseResponseBase) {
                // If the server returns errors, the first error's details are shown and the list
                // is left unchanged.
                if (commentsResponseBaseResponseBase.getErrors() != null && !commentsResponseBaseResponseBase.getErrors().isEmpty()) {
                    getView().showToast(commentsResponseBaseResponseBase.getErrors().get(0).getDetails());
                } else {
                    CommentsAdapter commentsAdapter = getView().getAdapter();
                    // A comment with no replies is removed at the position captured when its
                    // dialog opened, and the count is decremented. A comment with replies stays in
                    // place, marked as deleted, so its replies keep their parent.
                    if (comment.getChildCount() == 0) {
                        commentsAdapter.getItems().remove(position);
                        commentsAdapter.notifyItemRemoved(position);
                        decrementCommentsCount();
                    } else {
                        comment.setDeletedWithCildStatus();
                        commentsAdapter.notifyItemChanged(position);
                    }
                }
            }
        });


    }

}
