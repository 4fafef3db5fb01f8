/*
 * Retrofit interface for deleting, editing, adding, fetching and listing comments on an object
 * identified by uri_object, returning RxJava 2 Singles. Every argument, including the comment
 * text, travels in the query string rather than in a request body, and each call also merges a
 * caller-supplied map of extend options.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.Direction;
import ir.galvalin.api.entities.responses.CommentsResponse2;
import ir.galvalin.api.entities.responses.EmptyResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommentsService {

    @DELETE("comments.info")
    Single<EmptyResponse> deleteComment(
            @Query("uri_object") String uri_object,
            @Query("comment_id") long comment_id,
            @QueryMap Map<String, String> extendOptions
    );

    @PUT("comments.info?return=nothing")
    Single<EmptyResponse> modifyComment(
            @Query("uri_object") String uri_object,
            @Query("comment_id") long comment_id,
            @Query("parent_id") Long parent_id,
            @Query("text") String text,
            @Query("media_id") Long media_id,
            @QueryMap Map<String, String> extendOptions
    );

    /**
     * This call asks for return=object, so the created comment comes back in a CommentsResponse2.
     */
    @POST("comments.info?return=object")
    Single<CommentsResponse2> addComment(
            @Query("uri_object") String uri_object,
            @Query("parent_id") Long parent_id,
            @Query("text") String text,
            @Query("media_id") Long media_id,
            @QueryMap Map<String, String> extendOptions
    );

    @GET("comments.info")
    Single<CommentsResponse2> getComments(
            @Query("comment_ids") List<Long> comment_ids,
            @QueryMap Map<String, String> extendOptions
    );

    /**
     * Each null argument is left out of the URL, so a call sends only the paging fields the caller
     * fills in.
     */
    @GET("comments.list")
    Single<CommentsResponse2> listComments(
            @Query("uri_object") String uri_object,
            @Query("parent_id") Long parent_id,
            @Query("before_comment_id") Long before_comment_id,
            @Query("after_comment_id") Long after_comment_id,
            @Query("offset") Long offset,
            @Query("count") Long count,
            @Query("direction") Direction direction,
            @QueryMap Map<String, String> extendOptions
    );
}
