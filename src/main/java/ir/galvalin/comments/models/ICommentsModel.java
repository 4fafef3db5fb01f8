/*
 * Declares what a comments model offers: paged comments with a header through the list-with-header
 * contract, photo upload through the uploader contract, and like, unlike, add and delete requests
 * that each take a query map and return an Observable of the service response.
 */
package ir.galvalin.comments.models;

import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.responses.CommentsResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.media.upload.PhotoUploader;
import ir.galvalin.ui.mvp.model.IBaseListWithHeaderModel;

import java.util.HashMap;

import rx.Observable;

public interface ICommentsModel<ResponseClass extends BaseCommentsExtendedResponse>
        extends IBaseListWithHeaderModel<Comment, ResponseClass>, PhotoUploader.IUploaderModel {
    Observable<ResponseBase<LikesResponse>> putLike(HashMap<String, String> qMap);

    Observable<ResponseBase<LikesResponse>> deleteLike(HashMap<String, String> qMap);

    Observable<ResponseBase<CommentsResponse>> addComment(HashMap<String, String> qMap);

    Observable<ResponseBase<CommentsResponse>> deleteComment(HashMap<String, String> qMap);
}
