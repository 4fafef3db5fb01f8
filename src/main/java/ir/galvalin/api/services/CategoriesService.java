/*
 * Retrofit interface that fetches the category list, passing the caller's map as query parameters
 * and emitting a ResponseBase-wrapped result through an RxJava 1 Observable.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.CategoriesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CategoriesService {

    @GET("categories.list")
    Observable<ResponseBase<CategoriesResponse>> getCategories(@QueryMap HashMap<String, String> options);
}
