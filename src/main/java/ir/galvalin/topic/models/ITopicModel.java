/*
 * Declares the topic screen's data calls: comment loading inherited from ICommentsModel and typed
 * to TopicResponse, plus repost and delete requests that each take a parameter map.
 */
package ir.galvalin.topic.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.comments.models.ICommentsModel;

import java.util.HashMap;

import rx.Observable;

public interface ITopicModel extends ICommentsModel<TopicResponse>
{
    Observable<ResponseBase<TopicsResponse>> repostTopic(HashMap<String, String>  parameters);
    Observable<ResponseBase<TopicsResponse>> deleteTopic(HashMap<String, String>  parameters);
}
