/*
 * Retrofit interface for club search and club info lookups; both send the caller's map as query
 * parameters and emit ResponseBase-wrapped ClubsResponse values through RxJava 1 Observables.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.ClubsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ClubsServiceOld {

    @GET("clubs.search")
    Observable<ResponseBase<ClubsResponse>> getClubs(@QueryMap HashMap<String, String> options);

    @GET("clubs.info")
    Observable<ResponseBase<ClubsResponse>> getClubsInfo(@QueryMap HashMap<String, String> options);
}
