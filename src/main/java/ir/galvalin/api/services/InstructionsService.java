/*
 * One RxJava 1 Retrofit call to instructions.info; the caller's map supplies every query
 * parameter, and the result is wrapped in ResponseBase.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.InstructionsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface InstructionsService {

    @GET("instructions.info")
    Observable<ResponseBase<InstructionsResponse>> getInstructions(@QueryMap HashMap<String, String> options);
}
