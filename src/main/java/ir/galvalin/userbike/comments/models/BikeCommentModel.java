/*
 * Comments model for bike comments. The inherited CommentsModel does the fetching, and this class
 * wraps each raw CommentsResponse in a BikeCommentsResponse. getDataWithHeader passes its header
 * map straight to getData as that call's argument.
 */
package ir.galvalin.userbike.comments.models;

import ir.galvalin.api.entities.responses.CommentsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.comments.models.CommentsModel;

import java.util.HashMap;

import rx.Observable;

public class BikeCommentModel extends CommentsModel<BikeCommentsResponse> implements IBikeCommentModel {

    @Override
    public Observable<ResponseBase<BikeCommentsResponse>> getDataWithHeader(HashMap<String, String> headerFields) {
        return getData(headerFields);
    }

    @Override
    protected BikeCommentsResponse createResponseFromComments(CommentsResponse data) {
        return new BikeCommentsResponse(data);
    }

}
