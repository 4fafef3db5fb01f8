/*
 * Retrofit interface for adding, removing, checking and listing favorites, returning RxJava 2
 * Singles. An object is identified by its uri string, and each call also merges a map of extend
 * options.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.Direction;
import ir.galvalin.api.entities.responses.EmptyResponse;
import ir.galvalin.api.entities.responses.FavoriteListResponse;
import ir.galvalin.api.entities.responses.FavoritesResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FavoritesService {

    /**
     * The fixed return=nothing in the path means only an EmptyResponse is parsed; the same holds
     * for the removal call below.
     */
    @POST("favorites.info?return=nothing")
    Single<EmptyResponse> addToFavorites(
            @Query("uri") String uri,
            @QueryMap Map<String, String> extendOptions
    );

    @DELETE("favorites.info?return=nothing")
    Single<EmptyResponse> removeFromFavorites(
            @Query("uri") String uri,
            @QueryMap Map<String, String> extendOptions
    );

    @GET("favorites.info")
    Single<FavoritesResponse> getFavorites(
            @Query("uris") List<String> uris,
            @QueryMap Map<String, String> extendOptions
    );

    /**
     * The prefixes list becomes one prefixes key per element, and null paging arguments are left
     * out of the URL.
     */
    @GET("favorites.list")
    Single<FavoriteListResponse> listFavorites(
            @Query("prefixes") List<String> prefixes,
            @Query("offset") Integer offset,
            @Query("count") Integer count,
            @Query("direction") Direction direction,
            @QueryMap Map<String, String> extendOptions
    );
}
