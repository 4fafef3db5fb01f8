/*
 * Reply-list response that also carries the parent comment; the parent stays null until
 * ParentCommentModel sets it from a lookup that returned items.
 */
package ir.galvalin.comments.parent.models;

import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.responses.CommentsResponse;
import ir.galvalin.comments.models.BaseCommentsExtendedResponse;

public class ParentCommentResponse extends BaseCommentsExtendedResponse {

    /**
     * Shown as the header row only when non-null.
     */
    private Comment parentComment;

    public ParentCommentResponse(CommentsResponse comments) {
        super(comments);
    }

    public void setParentComment(Comment parentComment) {
        this.parentComment = parentComment;
    }

    public Comment getParentComment() {
        return parentComment;
    }
}
