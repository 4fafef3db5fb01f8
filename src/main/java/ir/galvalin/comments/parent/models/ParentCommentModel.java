/*
 * Loads one comment's replies together with the comment itself. getDataWithHeader runs two
 * requests, the inherited reply list and a lookup of the parent by id, and zips them so the caller
 * gets one response with the parent attached. createResponseFromComments wraps a raw comment list
 * into a ParentCommentResponse.
 */
package ir.galvalin.comments.parent.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.CommentsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.comments.models.CommentsModel;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class ParentCommentModel extends CommentsModel<ParentCommentResponse> implements IParentCommentModel {

    @Override
    public Observable<ResponseBase<ParentCommentResponse>> getDataWithHeader(HashMap<String, String> params) {

        HashMap<String, String> reqParam = APIUtils.createBaseParameters();
        // Expects params to hold parent_id, as ParentCommentPresenter's request params do; the
        // lookup asks for that single comment.
        reqParam.put("comment_ids", params.get("parent_id"));
        reqParam.put("extends", "comments.user_id,comments.media_id");

        Observable<ResponseBase<CommentsResponse>> parentCommentObservable = ServiceFabric.getOldCommentsService()
                .getCommentsInfo(reqParam)
                .observeOn(AndroidSchedulers.mainThread());

        // zip waits for one emission from each source and pairs them, and an error from either
        // ends the combined stream. When the lookup returns no items, the reply response passes
        // through with its parent left null.
        return Observable.zip(getData(params),
                ModelUtils.getFullComment(parentCommentObservable),
                new Func2<ResponseBase<ParentCommentResponse>, ResponseBase<CommentsResponse>, ResponseBase<ParentCommentResponse>>() {
                    @Override
                    public ResponseBase<ParentCommentResponse> call(ResponseBase<ParentCommentResponse> parentCommentResponseResponseBase, ResponseBase<CommentsResponse> headerResponse) {
                        if (headerResponse.getData() != null && headerResponse.getData().getItems() != null && !headerResponse.getData().getItems().isEmpty())
                            parentCommentResponseResponseBase.getData().setParentComment(headerResponse.getData().getItems().get(0));
                        return parentCommentResponseResponseBase;
                    }
                });
    }

    @Override
    protected ParentCommentResponse createResponseFromComments(CommentsResponse comments) {
        return new ParentCommentResponse(comments);
    }
}
