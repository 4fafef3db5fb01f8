/*
 * Retrofit interface whose single call posts the caller's map as form-encoded fields to the token
 * endpoint and emits the wrapped AuthResponse through an RxJava 1 Observable.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.AuthResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AuthService {

    int INVALID_LOGIN_PASSWORD_CODE = 200;

    @FormUrlEncoded
    @POST("token")
    Observable<ResponseBase<AuthResponse>> authWithPassword(@FieldMap HashMap<String, String> options);
}
