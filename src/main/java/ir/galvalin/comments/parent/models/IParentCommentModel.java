/*
 * Comments model contract specialized to ParentCommentResponse results.
 */
package ir.galvalin.comments.parent.models;

import ir.galvalin.comments.models.ICommentsModel;

public interface IParentCommentModel extends ICommentsModel<ParentCommentResponse> {
}
