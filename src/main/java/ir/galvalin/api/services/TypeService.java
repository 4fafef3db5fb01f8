/*
 * Read-only Retrofit GETs that search types or fetch type details, each sending a caller-built
 * string map as query parameters and emitting an RxJava 1 Observable of ResponseBase.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TypesResponse;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TypeService {

    @GET("types.search")
    Observable<ResponseBase<TypesResponse>> getTypes(@QueryMap HashMap<String, String> map);

    @GET("types.info")
    Observable<ResponseBase<TypesResponse>> getTypesInfo(@QueryMap HashMap<String, String> map);
}
