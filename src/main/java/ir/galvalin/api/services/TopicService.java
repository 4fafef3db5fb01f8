/*
 * Reposts a topic through RxJava 2, sending the target id, object URI and extra options as query
 * parameters; the fixed return=nothing query pairs with an EmptyResponse result.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.responses.EmptyResponse;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TopicService {

    @POST("topics.repost?return=nothing")
    Single<EmptyResponse> repostTopic(@Query("repost_topic_id") Long repostTopicId, @Query("repost_object_uri") String repostObjectUri, @QueryMap Map<String, String> options);
}
