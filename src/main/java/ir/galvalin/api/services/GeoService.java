/*
 * Retrofit call for the server's geo.distance method returning a Distance; the measured point goes
 * as lat1/lon1, the base point as lat2/lon2, and the options map adds any further query
 * parameters.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.routes.Distance;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GeoService {

    @GET("geo.distance")
    Single<Distance> getDistance(
            @Query("lat1") double measuredPointLatitude,
            @Query("lon1") double measuredPointLongitude,
            @Query("lat2") double baseLatitude, @Query("lon2") double baseLongitude,
            @QueryMap Map<String, String> options
    );
}
