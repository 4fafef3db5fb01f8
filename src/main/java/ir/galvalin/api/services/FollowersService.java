/*
 * Retrofit interface for following and unfollowing an object by uri, checking follow state,
 * listing follows and listing users for a uri through follows.users. All calls return RxJava 2
 * Singles and merge in a map of extend options.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.Direction;
import ir.galvalin.api.entities.responses.EmptyResponse;
import ir.galvalin.api.entities.responses.FollowsResponse;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FollowersService {

    /**
     * Add and remove both fix return=nothing in the path, so their Singles only carry an
     * EmptyResponse.
     */
    @POST("follows.info?return=nothing")
    Single<EmptyResponse> addToFollowers(
            @Query("uri") String uri,
            @QueryMap Map<String, String> extendOptions
    );

    @DELETE("follows.info?return=nothing")
    Single<EmptyResponse> removeFromFollowers(
            @Query("uri") String uri,
            @QueryMap Map<String, String> extendOptions
    );

    @GET("follows.info")
    Single<FollowsResponse> getFollowers(
            @Query("uris") List<String> uris,
            @QueryMap Map<String, String> extendOptions
    );

    /**
     * Each prefixes element is sent as its own query key, and a null offset, count or direction is
     * left out.
     */
    @GET("follows.list")
    Single<FollowsResponse> listFollowers(
            @Query("prefixes") List<String> prefixes,
            @Query("offset") Integer offset,
            @Query("count") Integer count,
            @Query("direction") Direction direction,
            @QueryMap Map<String, String> extendOptions
    );

    /**
     * Pages through users for one uri with offset and count, returning UsersResponse rather than
     * FollowsResponse.
     */
    @GET("follows.users")
    Single<UsersResponse> usersFollowers(
            @Query("uri") String uri,
            @Query("offset") Integer offset,
            @Query("count") Integer count,
            @QueryMap Map<String, String> extendOptions
    );
}
