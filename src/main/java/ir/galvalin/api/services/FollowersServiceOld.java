/*
 * Retrofit interface for follow operations using RxJava 1 Observables and raw string maps. User
 * listing and follow info send the map as query parameters, while subscribe and unsubscribe send
 * it as form fields.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.FollowsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FollowersServiceOld {
    @GET("follows.users")
    Observable<ResponseBase<UsersResponse>> getFollowers(@QueryMap HashMap<String, String> options);

    @GET("follows.info")
    Observable<ResponseBase<FollowsResponse>> getFollowingInfo(@QueryMap HashMap<String, String> options);

    @FormUrlEncoded
    @POST("follows.info")
    Observable<ResponseBase<Objects>> subscribe(@FieldMap HashMap<String, String> options);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "follows.info", hasBody = true)
    Observable<ResponseBase<Objects>> unsubscribe(@FieldMap HashMap<String, String> options);
}
