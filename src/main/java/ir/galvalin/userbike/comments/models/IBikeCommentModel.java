/*
 * Comments model contract with BikeCommentsResponse fixed as its data type.
 */
package ir.galvalin.userbike.comments.models;

import ir.galvalin.comments.models.ICommentsModel;

public interface IBikeCommentModel extends ICommentsModel<BikeCommentsResponse> {
}
