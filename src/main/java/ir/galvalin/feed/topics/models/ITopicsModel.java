/*
 * Declares the data source for a topic feed. List loading comes from the base list model. It adds
 * four calls, to repost, delete, like and unlike a topic, and each takes a string parameter map
 * and returns an RxJava Observable of a wrapped response.
 */
package ir.galvalin.feed.topics.models;

import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

import java.util.HashMap;

import rx.Observable;

public interface ITopicsModel extends IBaseListModel<Topic, TopicsResponse> {

    Observable<ResponseBase<TopicsResponse>> repostTopic(HashMap<String, String> params);

    Observable<ResponseBase<TopicsResponse>> deleteTopic(HashMap<String, String> params);

    Observable<ResponseBase<LikesResponse>> putLike(HashMap<String, String> params);

    Observable<ResponseBase<LikesResponse>> deleteLike(HashMap<String, String> params);
}
