/*
 * Declares the contract a comments screen must fulfil: it joins the generic list view, main view
 * and photo uploader view contracts over Comment items and a comments response type. On top of
 * those it adds members for reading and clearing the typed comment, toggling the send button and
 * the upload preview, navigating to a comment or photo, and opening action dialogs. Presenters
 * reach the adapter and the object URI through it.
 */
package ir.galvalin.comments.views;

import android.view.View;

import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Media;
import ir.galvalin.comments.models.BaseCommentsExtendedResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.media.upload.PhotoUploader;
import ir.galvalin.media.upload.UploadProgressCommentImageView;
import ir.galvalin.ui.mvp.view.IBaseListView;

import java.util.List;

public interface ICommentsView<ResponseClass extends BaseCommentsExtendedResponse> extends IBaseListView<Comment, ResponseClass>,
        IBaseMainView<ResponseClass>, PhotoUploader.IUploaderView {

    /**
     * Interface fields are implicitly public static final, so every implementation and caller
     * shares this one value.
     */
    int DELAY_BEFORE_SCROLL = 500;

    String getCommentText();

    void clearComment();

    void enableSendButton();

    void disableSendButton();

    void goToFullScreenSinglePhoto(Media media);

    UploadProgressCommentImageView getImageView();

    void showUploadImage();

    void hideUploadImage();

    void setCommentFocus();

    void goToComment(Comment comment, int scrollState);

    void showConfirmDeleteCommentDialog(View.OnClickListener deleteClickListener);

    void showComplainCommentDialog(View.OnClickListener complainClickListener);

    void showReplyDialog(View.OnClickListener listener);

    /**
     * Complain comes first here, while showReplyDeleteDialog takes delete first, so callers must
     * match each method's own order.
     */
    void showReplyComplainDialog(View.OnClickListener complainClickListener, View.OnClickListener deleteClickListener);

    void showReplyDeleteDialog(View.OnClickListener deleteClickListener, View.OnClickListener complainClickListener);

    void showSendAgainDeleteDialog(View.OnClickListener sendClickListener, View.OnClickListener deleteClickListener);

    String getObjectUri();

    CommentsAdapter getAdapter();

    void showPreviousComments(List<Comment> comments, int position);
}
