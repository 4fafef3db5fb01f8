/*
 * Two RxJava 1 Retrofit calls, geo.info and geo.search, whose whole query the caller builds in a
 * HashMap; both answers come wrapped in ResponseBase around a GeoResponse.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface GeoServiceOld {

    @GET("geo.info")
    Observable<ResponseBase<GeoResponse>> getGeoInfo(@QueryMap HashMap<String, String> options);

    @GET("geo.search")
    Observable<ResponseBase<GeoResponse>> getGeo(@QueryMap HashMap<String, String> options);
}
