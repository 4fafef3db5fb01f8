/*
 * Retrofit interface that reads currency info and the currency list; both send the caller's map as
 * query parameters and emit ResponseBase-wrapped CurrenciesResponse values as RxJava 1
 * Observables.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.CurrenciesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CurrenciesService {

    @GET("currencies.info")
    Observable<ResponseBase<CurrenciesResponse>> getCurrenciesInfo(@QueryMap HashMap<String, String> options);

    @GET("currencies.list")
    Observable<ResponseBase<CurrenciesResponse>> getCurrencies(@QueryMap HashMap<String, String> options);
}
