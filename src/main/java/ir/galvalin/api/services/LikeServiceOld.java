/*
 * Deprecated RxJava 1 versions of the likes calls, each taking its parameters in one HashMap and
 * answering inside ResponseBase. Reads send the map as a query string, while adding and deleting a
 * like send it as a form-encoded body.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

@Deprecated
public interface LikeServiceOld {

    @Deprecated
    @GET("likes.list")
    Observable<ResponseBase<LikesResponse>> getLikes(@QueryMap HashMap<String, String> options);

    @Deprecated
    @GET("likes.info")
    Observable<ResponseBase<LikesResponse>> getLikesInfo(@QueryMap HashMap<String, String> options);

    @FormUrlEncoded
    @Deprecated
    @HTTP(method = "DELETE", path = "likes.info", hasBody = true)
    Observable<ResponseBase<LikesResponse>> deleteLike(@FieldMap HashMap<String, String> options);

    @FormUrlEncoded
    @Deprecated
    @POST("likes.info")
    Observable<ResponseBase<LikesResponse>> putLike(@FieldMap HashMap<String, String> options);

    @Deprecated
    @GET("likes.users")
    Observable<ResponseBase<UsersResponse>> getUsersWhoLiked(@QueryMap HashMap<String, String> options);
}
