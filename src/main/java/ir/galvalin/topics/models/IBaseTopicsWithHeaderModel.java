/*
 * Defines the contract for a topic list model. List loading with Topic items is inherited from
 * IBaseListWithHeaderModel. On top of it come repost, delete, like and unlike calls. Each call
 * takes its request parameters as a string map and returns an Observable of a ResponseBase.
 */
package ir.galvalin.topics.models;

import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.ui.mvp.model.IBaseListWithHeaderModel;

import java.util.HashMap;

import rx.Observable;

public interface IBaseTopicsWithHeaderModel<ResponseClass extends BaseListResponse<Topic>>
        extends IBaseListWithHeaderModel<Topic, ResponseClass> {
    Observable<ResponseBase<TopicsResponse>> repostTopic(HashMap<String, String> params);

    Observable<ResponseBase<TopicsResponse>> deleteTopic(HashMap<String, String> params);

    Observable<ResponseBase<LikesResponse>> putLike(HashMap<String, String> params);

    Observable<ResponseBase<LikesResponse>> deleteLike(HashMap<String, String> params);
}
