/*
 * Deprecated Retrofit interface covering bike search, info lookup, create, edit, delete and owner
 * listing. Each call takes a raw string map and emits a ResponseBase wrapper through an RxJava 1
 * Observable; reads send the map as query parameters, and writes send it as form fields.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import rx.Observable;

@Deprecated
public interface BikeServiceOld {

    @Deprecated
    @GET("bikes.search")
    Observable<ResponseBase<BikesResponse>> getBikes(@QueryMap HashMap<String, String> options);

    @Deprecated
    @GET("bikes.info")
    Observable<ResponseBase<BikesResponse>> getBikesInfo(@QueryMap HashMap<String, String> options);

    @Deprecated
    @FormUrlEncoded
    @POST("bikes.info")
    Observable<ResponseBase<BikesResponse>> addBike(@FieldMap HashMap<String, String> options);

    @Deprecated
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "bikes.info", hasBody = true)
    Observable<ResponseBase<BikesResponse>> deleteBike(@FieldMap HashMap<String, String> options);

    @Deprecated
    @FormUrlEncoded
    @PUT("bikes.info")
    Observable<ResponseBase<BikesResponse>> editBike(@FieldMap Map<String, String> options);

    @Deprecated
    @GET("bikes.users")
    Observable<ResponseBase<UsersResponse>> getOwners(@QueryMap HashMap<String, String> options);
}
