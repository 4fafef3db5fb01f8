/*
 * Retrofit interface that requests company info with the caller's map as query parameters and
 * returns a CompanyResponse as an RxJava 2 Single.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.company.models.CompanyResponse;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CompanyService {
    @GET("companies.info")
    Single<CompanyResponse> getCompanyInfo(@QueryMap HashMap<String, String> options);
}
