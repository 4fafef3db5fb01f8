/*
 * Retrofit calls that search themes, read theme details and topic counts, and read or change theme
 * subscriptions, with parameters from caller-built string maps and results as RxJava 1 Observables
 * of ResponseBase.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscribeResponse;
import ir.galvalin.api.entities.responses.ThemeCountTopicResponse;
import ir.galvalin.api.entities.responses.ThemesResponse;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ThemeService {

    @GET("themes.search")
    Observable<ResponseBase<ThemesResponse>> getThemes(@QueryMap HashMap<String, String> map);

    @GET("themes.info")
    Observable<ResponseBase<ThemesResponse>> getThemesInfo(@QueryMap HashMap<String, String> map);

    @GET("themes.count_topics")
    Observable<ResponseBase<ThemeCountTopicResponse>> getThemesCountTopics(@QueryMap HashMap<String, String> map);

    /**
     * Reads subscription state with GET, while the same path under PUT changes it.
     */
    @GET("themes.subscribe")
    Observable<ResponseBase<SubscribeResponse>> getThemesSubscribes(@QueryMap HashMap<String, String> map);

    /**
     * PUT sends the map as form-encoded fields rather than a query string, so the map keys become
     * body field names.
     */
    @PUT("themes.subscribe")
    @FormUrlEncoded
    Observable<ResponseBase<SubscribeResponse>> SubscribeThemes(@FieldMap HashMap<String, String> map);
}
