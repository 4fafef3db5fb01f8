/*
 * Reads, searches, creates, modifies and deletes tracks through Retrofit and RxJava 2 Singles.
 * Every argument is a named query parameter, even on POST and PUT, and an options map of extra
 * parameters follows. Retrofit drops a null boxed argument, so only the primitive track ids are
 * always sent.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.Direction;
import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.responses.EmptyResponse;
import ir.galvalin.api.entities.responses.TrackIdResponse;
import ir.galvalin.api.entities.responses.TrackSearchResponse;
import ir.galvalin.api.entities.responses.TracksResponse;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.api.entities.routes.TrackOrdering;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TrackService {

    /**
     * Each list element becomes its own repeated parameter, so ids [5, 7] go out as
     * track_ids=5&track_ids=7.
     */
    @GET("tracks.info")
    Single<TracksResponse> getTracks(@Query("track_ids") List<Long> trackIds, @Query("_user_lat") Double userLatitude, @Query("_user_lon") Double userLongitude, @QueryMap Map<String, String> options);

    /**
     * Order and direction enums are written with their toString value, and a null for any filter
     * leaves that parameter out.
     */
    @GET("tracks.search")
    Single<TrackSearchResponse> searchTracks(@Query("uris") List<String> uris, @Query("search") String search, @Query("lb_latitude") Double lbLatitude, @Query("lb_longitude") Double lbLongitude, @Query("rt_latitude") Double rtLatitude, @Query("rt_longitude") Double rtLongitude, @Query("offset") Long offset, @Query("count") Long count, @Query("order") TrackOrdering order, @Query("direction") Direction direction, @Query("_user_lat") Double userLatitude, @Query("_user_lon") Double userLongitude, @QueryMap Map<String, String> options);

    /**
     * The fixed return=id query pairs with a TrackIdResponse result, where modify and delete yield
     * EmptyResponse.
     */
    @POST("tracks.info?return=id")
    Single<TrackIdResponse> createTrack(@Query("route_id") Long routeId, @Query("bike_id") Long bikeId, @Query("media_ids") List<Long> mediaIds, @Query("place_ids") List<Long> placeIds, @Query("status") RouteTrackStatus status, @Query("is_passed") YesNo isPassed, @Query("is_published") YesNo isPublished, @QueryMap Map<String, String> options);

    /**
     * Only track_id is primitive and always present, and any other argument left null is not sent.
     */
    @PUT("tracks.info?return=nothing")
    Single<EmptyResponse> modifyTrack(@Query("track_id") long trackId, @Query("route_id") Long routeId, @Query("bike_id") Long bikeId, @Query("media_ids") List<Long> mediaIds, @Query("place_ids") List<Long> placeIds, @Query("status") RouteTrackStatus status, @Query("is_passed") YesNo isPassed, @Query("is_published") YesNo isPublished, @QueryMap Map<String, String> options);

    @DELETE("tracks.info")
    Single<EmptyResponse> deleteTrack(@Query("track_id") long trackId, @QueryMap Map<String, String> options);
}
