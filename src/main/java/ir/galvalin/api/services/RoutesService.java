/*
 * Retrofit calls for routes, ratings and places. They search routes in a bounding box, read routes
 * and places by id, and create, change and delete routes and places. They also extend or shorten a
 * route. Every argument goes as a query parameter, and each call returns an RxJava 2 Single that
 * runs only when subscribed.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.responses.EmptyResponse;
import ir.galvalin.api.entities.responses.PlacesResponse;
import ir.galvalin.api.entities.responses.RatingsResponse;
import ir.galvalin.api.entities.responses.RoutesDataResponse;
import ir.galvalin.api.entities.responses.RoutesResponse;
import ir.galvalin.api.entities.routes.RatingType;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RoutesService {

    /**
     * The box is given by its left-bottom and right-top corners; Retrofit leaves out any null
     * corner value.
     */
    @GET("routes.search")
    Single<RoutesResponse> searchRoute(@Query("lb_latitude") Double lbLatitude,
                                       @Query("lb_longitude") Double lbLongitude,
                                       @Query("rt_latitude") Double rtLatitude,
                                       @Query("rt_longitude") Double rtLongitude,
                                       @QueryMap Map<String, String> options
    );

    /**
     * Several ids are sent as repeated route_ids parameters.
     */
    @GET("routes.info")
    Single<RoutesResponse> getRoutesByIds(@Query("route_ids") List<Long> ids,
                                          @QueryMap Map<String, String> options
    );

    /**
     * Overload that adds the user's position as _user_lat and _user_lon; passing null for either
     * leaves it out of the query.
     */
    @GET("routes.info")
    Single<RoutesResponse> getRoutesByIds(@Query("route_ids") List<Long> ids,
                                          @Query("_user_lat") Double userLatitude,
                                          @Query("_user_lon") Double userLongitude,
                                          @QueryMap Map<String, String> options
    );

    /**
     * The rating type goes as the type parameter through Retrofit's string conversion of the enum.
     */
    @GET("ratings.info")
    Single<RatingsResponse> getRatingsForUri(@Query(value = "uris") List<String> roadUri,
                                             @Query(value = "type") RatingType ratingType,
                                             @QueryMap Map<String, String> options
    );

    /**
     * As with getRoutesByIds, the user's position is optional and is sent as _user_lat and
     * _user_lon when not null.
     */
    @GET("places.info")
    Single<PlacesResponse> getPlaces(@Query(value = "place_ids") List<Long> placeIds,
                                     @Query(value = "_user_lat") Double userLatitude,
                                     @Query(value = "_user_lon") Double userLongitude,
                                     @QueryMap Map<String, String> options);

    /**
     * Creates a route from its name alone; the fixed return=object goes with a reply read as
     * RoutesDataResponse.
     */
    @POST("routes.info?return=object")
    Single<RoutesDataResponse> createRoute(@Query("name") String name);

    /**
     * Full create overload; with return=id the reply is read as EmptyResponse, and the yes/no
     * flags are sent in YesNo's string form.
     */
    @POST("routes.info?return=id")
    Single<EmptyResponse> createRoute(@Query("name") String name,
                                      @Query("description") String description,
                                      @Query("road_type_ids") List<Long> roadTypeIds,
                                      @Query("media_ids") List<Long> mediaIds,
                                      @Query("group_urls") List<String> groupUrls,
                                      @Query("place_ids") List<Long> placeIds,
                                      @Query("is_private") YesNo isPrivate,
                                      @Query("is_published") YesNo published,
                                      @QueryMap Map<String, String> options
    );

    /**
     * Updates a route by id. routeId and the three ratings are primitives, so they are always
     * sent. Null objects are left out, so a caller can change only some fields, and ways travels
     * as a single string.
     */
    @PUT("routes.info?return=nothing")
    Single<EmptyResponse> updateRoute(
            @Query("route_id") long routeId,
            @Query("name") String name,
            @Query("description") String description,
            @Query("road_type_ids") List<Long> roadTypeIds,
            @Query("media_ids") List<String> mediaIds,
            @Query("group_urls") List<String> groupUrls,
            @Query("place_ids") List<Long> placeIds,
            @Query("ways") String ways,
            @Query("is_private") YesNo isPrivate,
            @Query("is_published") YesNo published,
            @Query("rating_surface") int ratingSurface,
            @Query("rating_beauty") int ratingBeauty,
            @Query("rating_difficulty") int ratingDifficulty,
            @QueryMap Map<String, String> options
    );

    /**
     * The whole append request comes from the map, and the changed route comes back as a
     * RoutesResponse.
     */
    @PUT("routes.append?return=object")
    Single<RoutesResponse> appendToRoute(@QueryMap Map<String, String> options);

    /**
     * Same routes.append path as appendToRoute but with DELETE, again taking all parameters from
     * the map.
     */
    @DELETE("routes.append?return=object")
    Single<RoutesResponse> reduceRoute(@QueryMap Map<String, String> options);

    /**
     * Deletes a route by id, with no other parameters.
     */
    @DELETE("routes.info")
    Single<EmptyResponse> deleteRoute(@Query("route_id") long routeId);

    /**
     * lat is sent as lat and lon as lon; both are primitives, so they are always sent.
     */
    @POST("places.info?return=nothing")
    Single<EmptyResponse> addPlace(@Query(value = "place_type_id") Long typeId,
                                   @Query(value = "name") String name,
                                   @Query(value = "description") String description,
                                   @Query(value = "address") String address,
                                   @Query(value = "media_ids") List<Long> mediaIds,
                                   @Query(value = "lat") double lat,
                                   @Query(value = "lon") double lon,
                                   @QueryMap Map<String, String> options
    );

    /**
     * place_id, lat and lon are primitives and always sent, so a caller must supply the position
     * even when it has not changed.
     */
    @PUT("places.info?return=nothing")
    Single<EmptyResponse> modifyPlace(@Query(value = "place_id") long placeId,
                                      @Query(value = "place_type_id") Long typeId,
                                      @Query(value = "name") String name,
                                      @Query(value = "description") String description,
                                      @Query(value = "address") String address,
                                      @Query(value = "media_ids") List<Long> mediaIds,
                                      @Query(value = "lat") double lat,
                                      @Query(value = "lon") double lon,
                                      @QueryMap Map<String, String> options
    );

    /**
     * Deletes a place by id, with the map for any extra query parameters.
     */
    @DELETE("places.info")
    Single<EmptyResponse> deletePlace(@Query(value = "place_id") long placeId,
                                      @QueryMap Map<String, String> options);
}
