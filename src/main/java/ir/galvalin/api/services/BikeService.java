/*
 * Retrofit interface for bike search that returns an RxJava 2 Single; each filter is a separate
 * typed query parameter, and extra extend options are merged in from a map.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.DefiniteCurrency;
import ir.galvalin.api.entities.Direction;
import ir.galvalin.api.entities.SaleState;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.routes.BikeOrdering;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BikeService {

    /**
     * Retrofit drops any query parameter whose value is null, so callers pass null for filters
     * they skip; the uris list is sent as one uris key per element.
     */
    @GET("bikes.search")
    Single<BikesResponse> getBikes(
            @Query("uris") List<String> uris,
            @Query("search") String search,
            @Query("sale") SaleState sale,
            @Query("min_price") Long minPrice,
            @Query("max_price") Long maxPrice,
            @Query("currency") DefiniteCurrency currency,
            @Query("sell_geo_id") Long sell_geo_id,
            @Query("offset") Long offset,
            @Query("count") Long count,
            @Query("order") BikeOrdering order,
            @Query("direction") Direction direction,
            @QueryMap Map<String, String> extendOptions
    );
}
