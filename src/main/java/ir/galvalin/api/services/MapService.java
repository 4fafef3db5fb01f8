/*
 * Retrofit calls for search.map_objects: a typed form that names the search text, URIs, a cluster
 * id, a bounding box and paging, and a deprecated form that takes only a map.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.responses.MapObjectResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MapService {

    /**
     * The box is given by its left-bottom and right-top corners; Retrofit leaves any null argument
     * out of the query, so each filter is optional.
     */
    @GET("search.map_objects")
    Single<MapObjectResponse> getMapObjects(
            @Query("search") String text,
            @Query("uris") List<String> uids,
            @Query("cluster_id") Long clusterId,
            @Query("lb_latitude") Double lbLatitude,
            @Query("lb_longitude") Double lbLongitude,
            @Query("rt_latitude") Double rtLatitude,
            @Query("rt_longitude") Double rtLongitude,
            @Query("offset") Long offset,
            @Query("count") Long count,
            @QueryMap Map<String, String> options
    );

    @Deprecated
    @GET("search.map_objects")
    Single<MapObjectResponse> getMapObjects(@QueryMap Map<String, String> options);
}
