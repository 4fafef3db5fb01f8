/*
 * RxJava 1 Retrofit calls for model search, model info and similar models; each takes its query as
 * a HashMap and answers inside ResponseBase.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.topic.create.titles.models.TopicModelsResponse;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ModelService {

    @GET("models.search")
    Observable<ResponseBase<ModelsResponse>> getModels(@QueryMap HashMap<String, String> options);

    /**
     * Same models.search path as getModels, but the reply is read as TopicModelsResponse.
     */
    @GET("models.search")
    Observable<ResponseBase<TopicModelsResponse>> getTopicModels(@QueryMap HashMap<String, String> options);

    @GET("models.info")
    Observable<ResponseBase<ModelsResponse>> getModelsInfo(@QueryMap HashMap<String, String> options);

    @GET("models.similar")
    Observable<ResponseBase<ModelsResponse>> getSimilarModels(@QueryMap HashMap<String, String> options);
}
