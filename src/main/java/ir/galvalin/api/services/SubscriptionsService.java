/*
 * Lists follows and follows or unfollows through follows.info, where POST adds and a bodied DELETE
 * removes, with every parameter taken from the caller's string map.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SubscriptionsService {

    @GET("follows.list")
    Observable<ResponseBase<SubscriptionsResponse>> getSubscriptions(@QueryMap HashMap<String,String> map);

    @POST("follows.info")
    @FormUrlEncoded
    Observable<ResponseBase<SubscriptionsResponse>> subscribe(@FieldMap HashMap<String,String> map);

    /**
     * DELETE with form fields needs the generic HTTP annotation, since Retrofit's DELETE allows no
     * body.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "follows.info")
    @FormUrlEncoded
    Observable<ResponseBase<SubscriptionsResponse>> unsubscribe(@FieldMap HashMap<String,String> map);
}
