/*
 * Deprecated RxJava 1 interface for topics that searches them, reads details and media, and
 * creates, edits, deletes and reposts them, using caller-built string maps and returning
 * ResponseBase. POST, PUT and DELETE on topics.info add, change and remove a topic, and each sends
 * the map as form fields.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicMediaResponse;
import ir.galvalin.api.entities.responses.TopicsResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import rx.Observable;

@Deprecated
public interface TopicServiceOld {

    @Deprecated
    @GET("topics.search")
    Observable<ResponseBase<TopicsResponse>> getTopics(@QueryMap HashMap<String, String> map);

    @Deprecated
    @GET("topics.info")
    Observable<ResponseBase<TopicsResponse>> getTopicsInfo(@QueryMap HashMap<String, String> map);

    @Deprecated
    @GET("topics.medias")
    Observable<ResponseBase<TopicMediaResponse>> getTopicsMedias(@QueryMap HashMap<String, String> map);

    @Deprecated
    @POST("topics.info")
    @FormUrlEncoded
    Observable<ResponseBase<TopicsResponse>> addTopic(@FieldMap HashMap<String, String> map);

    @Deprecated
    @PUT("topics.info")
    @FormUrlEncoded
    Observable<ResponseBase<TopicsResponse>> editTopic(@FieldMap HashMap<String, String> map);

    /**
     * A bodied DELETE goes through the HTTP annotation, since Retrofit's DELETE cannot hold form
     * fields.
     */
    @Deprecated
    @HTTP(hasBody = true, method = "DELETE", path = "topics.info")
    @FormUrlEncoded
    Observable<ResponseBase<TopicsResponse>> deleteTopic(@FieldMap HashMap<String, String> map);

    @Deprecated
    @POST("topics.repost")
    @FormUrlEncoded
    Observable<ResponseBase<TopicsResponse>> repostTopic(@FieldMap HashMap<String, String> map);

    /**
     * Same endpoint and method as addTopic, but it accepts any Map, so an ordered map can be
     * passed and its iteration order sets the order of the encoded fields; editTopicSorted does
     * the same for editTopic.
     */
    @Deprecated
    @POST("topics.info")
    @FormUrlEncoded
    Observable<ResponseBase<TopicsResponse>> addTopicSorted(@FieldMap Map<String, String> map);

    @Deprecated
    @PUT("topics.info")
    @FormUrlEncoded
    Observable<ResponseBase<TopicsResponse>> editTopicSorted(@FieldMap Map<String, String> map);
}
