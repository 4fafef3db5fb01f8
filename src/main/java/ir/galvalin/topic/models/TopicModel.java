/*
 * Loads a topic screen by running the inherited comments request and a topic-info request side by
 * side and merging both into one TopicResponse. getDataWithHeader takes the topic id from the
 * object URI in the parameters and fails at once when there is none. It then zips the two streams,
 * so the merged result emits only after both have emitted. Repost and delete pass their parameters
 * straight to the topic service. Each topic-service call delivers its result on the Android main
 * thread.
 */
package ir.galvalin.topic.models;

import android.text.TextUtils;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.CommentsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.comments.models.CommentsModel;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class TopicModel extends CommentsModel<TopicResponse> implements ITopicModel
{
    @Override
    public Observable<ResponseBase<TopicResponse>> getDataWithHeader(HashMap<String, String> parameters)
    {
        HashMap<String, String> extendedParameters = APIUtils.createBaseParameters();
        // The topic is addressed by the id inside the uri_object entry, not by a topic id passed
        // in directly.
        extendedParameters.put("topic_ids", StringUtils.getIdFromUri(parameters.get("uri_object")));
        ModelUtils.addParametersForFullTopicRequest(extendedParameters);
        // An empty or missing id ends the call with an error before any request is sent, so the
        // comments are not fetched either.
        if (TextUtils.isEmpty(extendedParameters.get("topic_ids")))
        {
            return Observable.error(new Throwable());
        }
        Observable<ResponseBase<TopicsResponse>> topic = ServiceFabric.getOldTopicService().
                getTopicsInfo(extendedParameters).observeOn(AndroidSchedulers.mainThread());
        // Zip pairs the first emission of each stream, so a failure in either one fails the whole
        // screen load.
        return Observable.zip(getData(parameters), ModelUtils.getFullTopics(topic),
                new Func2<ResponseBase<TopicResponse>, ResponseBase<TopicsResponse>, ResponseBase<TopicResponse>>()
                {
                    @Override
                    public ResponseBase<TopicResponse> call(ResponseBase<TopicResponse> topicResponse, ResponseBase<TopicsResponse> topicsResponse)
                    {
                        // With no topic items, the comments response is returned as is and its
                        // topic stays null. Otherwise the first item's level-0 comment counter is
                        // overwritten with the comment count from the comments response, so the
                        // header and the list show the same number.
                        if(topicsResponse.getData() != null && topicsResponse.getData().getItems() != null && !topicsResponse.getData().getItems().isEmpty()) {
                            topicsResponse.getData().getItems().get(0).getCounters().setCommentLevel0(
                                    topicResponse.getData().getCommentsResponse().getCount());
                            topicResponse.getData().setTopic(topicsResponse.getData().getItems().get(0));
                        }
                        return topicResponse;
                    }
                });
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> repostTopic(HashMap<String, String> parameters)
    {
        return ServiceFabric.getOldTopicService().repostTopic(parameters).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> deleteTopic(HashMap<String, String> parameters)
    {
        return ServiceFabric.getOldTopicService().deleteTopic(parameters).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected TopicResponse createResponseFromComments(CommentsResponse commentsResponse)
    {
        return new TopicResponse(commentsResponse);
    }
}
