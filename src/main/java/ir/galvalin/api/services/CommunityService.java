/*
 * Retrofit interface for community search and community info; each sends the caller's map as query
 * parameters and emits ResponseBase-wrapped CommunitiesResponse values as RxJava 1 Observables.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.CommunitiesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CommunityService {

    @GET("communities.search")
    Observable<ResponseBase<CommunitiesResponse>> getCommunities(@QueryMap HashMap<String, String> options);

    @GET("communities.info")
    Observable<ResponseBase<CommunitiesResponse>> getCommunitiesInfo(@QueryMap HashMap<String, String> options);
}
