/*
 * Retrofit calls over RxJava 2 Singles for per-track statistics. They read by id, search by track
 * or user, post and delete a stats record, look up a route rank and search tracks. All arguments
 * go as query parameters, null boxed ones are omitted, and a trailing options map adds more.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.Direction;
import ir.galvalin.api.entities.responses.EmptyResponse;
import ir.galvalin.api.entities.responses.RankResponse;
import ir.galvalin.api.entities.responses.TrackStatsResponse;
import ir.galvalin.api.entities.responses.TrackStatsSearchResponse;
import ir.galvalin.api.entities.responses.TracksResponse;
import ir.galvalin.api.entities.routes.TrackOrdering;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TrackStatsService {

    @GET("track_stats.info")
    Single<TrackStatsResponse> getTrackStats(@Query("track_stat_ids") List<Long> trackStatIds, @QueryMap Map<String, String> options);

    /**
     * The descending direction is fixed in the path rather than passed by the caller, and a null
     * track or user id leaves that filter out.
     */
    @GET("track_stats.search?direction=desc")
    Single<TrackStatsSearchResponse> searchTrackStats(@Query("track_id") Long trackId, @Query("user_id") Long userId, @Query("offset") Long offset, @Query("count") Long count, @QueryMap Map<String, String> options);

    /**
     * Each metric is boxed, so a null one is left out of the request, while track_id, a primitive,
     * is always sent; return=nothing pairs with EmptyResponse.
     */
    @POST("track_stats.info?return=nothing")
    Single<EmptyResponse> postTrackStats(@Query("track_id") long trackId, @Query("speed_avg") Float speedAvg, @Query("speed_max") Float speedMax, @Query("acceleration_avg") Float accelerationAvg, @Query("braking_avg") Float brakingAvg, @Query("slope_l") Float slopeL, @Query("slope_r") Float slopeR, @Query("turns") Long turns, @Query("jump_height") Float jumpHeight, @Query("jump_length") Float jumpLength, @Query("time") Double time, @Query("length") Long length, @QueryMap Map<String, String> options);

    @DELETE("track_stats.info")
    Single<EmptyResponse> deleteTrackStats(@Query("track_stat_id") long trackStatId, @QueryMap Map<String, String> options);

    /**
     * Route id and time are both primitives, so neither can be omitted.
     */
    @GET("routes.rank")
    Single<RankResponse> getRank(@Query("route_id") long routeId, @Query("time") long time, @QueryMap Map<String, String> options);

    /**
     * Same path and parameters as TrackService.searchTracks, but the body is read as
     * TracksResponse rather than TrackSearchResponse.
     */
    @GET("tracks.search")
    Single<TracksResponse> searchTracks(@Query("uris") List<String> uris, @Query("search") String search, @Query("lb_latitude") Double lbLatitude, @Query("lb_longitude") Double lbLongitude, @Query("rt_latitude") Double rtLatitude, @Query("rt_longitude") Double rtLongitude, @Query("offset") Long offset, @Query("count") Long count, @Query("order") TrackOrdering order, @Query("direction") Direction direction, @Query("_user_lat") Double userLatitude, @Query("_user_lon") Double userLongitude, @QueryMap Map<String, String> options);
}
