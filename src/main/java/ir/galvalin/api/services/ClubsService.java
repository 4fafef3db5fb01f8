/*
 * Retrofit interface that requests club info with the caller's map as query parameters and returns
 * the ClubResponse as an RxJava 2 Single.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.club.models.ClubResponse;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ClubsService {
    @GET("clubs.info")
    Single<ClubResponse> getClubInfo(@QueryMap HashMap<String, String> options);
}
