/*
 * Two Retrofit GETs for vendors, one fetching details and one searching, each sending the caller's
 * string map as query parameters and returning an RxJava 1 Observable wrapped in ResponseBase.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.VendorsResponse;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VendorService {

    @GET("vendors.info")
    Observable<ResponseBase<VendorsResponse>> getVendorsInfo(@QueryMap HashMap<String, String> map);

    @GET("vendors.search")
    Observable<ResponseBase<VendorsResponse>> getVendors(@QueryMap HashMap<String, String> map);

}
