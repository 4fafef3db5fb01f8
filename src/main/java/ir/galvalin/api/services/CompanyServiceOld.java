/*
 * Retrofit interface for company info and company search; both send the caller's map as query
 * parameters and emit ResponseBase-wrapped CompaniesResponse values through RxJava 1 Observables.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CompanyServiceOld {

    @GET("companies.info")
    Observable<ResponseBase<CompaniesResponse>> getCompanies(@QueryMap HashMap<String, String> options);


    @GET("companies.search")
    Observable<ResponseBase<CompaniesResponse>> searchCompanies(@QueryMap HashMap<String, String> options);
}
