/*
 * Deprecated Retrofit interface for comments in which every operation takes one raw string map.
 * Add, edit and delete send the map as form-encoded fields, while info and list send it as query
 * parameters, and each result arrives ResponseBase-wrapped through an RxJava 1 Observable.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.CommentsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import rx.Observable;

@Deprecated
public interface CommentsServiceOld {

    @Deprecated
    @FormUrlEncoded
    @POST("comments.info")
    Observable<ResponseBase<CommentsResponse>> addComment(@FieldMap HashMap<String, String> options);

    @Deprecated
    @FormUrlEncoded
    @PUT("comments.info")
    Observable<ResponseBase<CommentsResponse>> editComment(@FieldMap HashMap<String, String> options);

    @Deprecated
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "comments.info", hasBody = true)
    Observable<ResponseBase<CommentsResponse>> deleteComment(@FieldMap HashMap<String, String> options);

    @Deprecated
    @GET("comments.info")
    Observable<ResponseBase<CommentsResponse>> getCommentsInfo(@QueryMap HashMap<String, String> options);

    @Deprecated
    @GET("comments.list")
    Observable<ResponseBase<CommentsResponse>> getComments(@QueryMap HashMap<String, String> options);
}
