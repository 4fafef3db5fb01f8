/*
 * Retrofit interface that files a complaint by posting the caller's map as form-encoded fields and
 * emitting the ResponseBase-wrapped ComplaintResponse through an RxJava 1 Observable.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.ComplaintResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ComplaintService {

    @FormUrlEncoded
    @POST("complaints.info")
    Observable<ResponseBase<ComplaintResponse>> addComplaint(@FieldMap HashMap<String, String> options);

}
