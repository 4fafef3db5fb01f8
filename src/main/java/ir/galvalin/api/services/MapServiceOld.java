/*
 * Deprecated RxJava 1 calls for map clusters and map objects; both take their entire query as a
 * HashMap and return ResponseBase-wrapped results.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.MapClusterResponse;
import ir.galvalin.api.entities.responses.MapObjectResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

@Deprecated
public interface MapServiceOld {

    /**
     * Goes to search.map_clusters, a separate server method from the map_objects search below.
     */
    @GET("search.map_clusters")
    Observable<ResponseBase<MapClusterResponse>> getMapClusters(@QueryMap HashMap<String, String> options);

    // Get place, routes, places for LeftBottom Point and RightTop point of diagonal
    @GET("search.map_objects")
    Observable<ResponseBase<MapObjectResponse>> getMapObjects(@QueryMap HashMap<String, String> options);
}
