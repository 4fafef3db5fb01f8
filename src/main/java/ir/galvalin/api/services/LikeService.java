/*
 * Retrofit calls over the server's likes methods: adding and removing a like on a URI, reading
 * likes for several URIs, paging likes by prefix and direction, and paging the users who liked a
 * URI. Each returns an RxJava 2 Single, so a request is made only when it is subscribed.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.Direction;
import ir.galvalin.api.entities.responses.EmptyResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LikeService {

    /**
     * The fixed return=nothing query goes with every add, and the reply is read as EmptyResponse;
     * removeLike uses the same query.
     */
    @POST("likes.info?return=nothing")
    Single<EmptyResponse> addLike(@Query("uri") String uri, @QueryMap Map<String, String> options);

    /**
     * Retrofit sends a List query as one uris parameter per element, for example uris=a&uris=b.
     */
    @GET("likes.info")
    Single<LikesResponse> getLikesForUris(@Query("uris") List<String> uris, @QueryMap Map<String, String> options);

    @GET("likes.list")
    Single<LikesResponse> listLikesFor(
            @Query(value = "prefixes") List<String> prefixes,
            @Query(value = "offset") Integer start,
            @Query(value = "count") Integer count,
            @Query(value = "direction") Direction direction,
            @QueryMap Map<String, String> options
    );

    @GET("likes.users")
    Single<UsersResponse> listLikingUsers(
            @Query(value = "uri") String uri,

            @Query(value = "offset") Integer offset,
            @Query(value = "count") Integer count,

            @QueryMap Map<String, String> options
    );

    @DELETE("likes.info?return=nothing")
    Single<EmptyResponse> removeLike(@Query("uri") String uri, @QueryMap Map<String, String> options);
}
