/*
 * View contract for the replies screen, exposing the parent comment's URI, its
 * ParentCommentAdapter and back navigation to the presenter.
 */
package ir.galvalin.comments.parent.views;

import ir.galvalin.comments.parent.models.ParentCommentResponse;
import ir.galvalin.comments.views.ICommentsView;

public interface IParentCommentView extends ICommentsView<ParentCommentResponse> {
    String parentCommentUri();
    ParentCommentAdapter getAdapter();
    void onBackClick();
}
