/*
 * Deprecated RxJava 1 interface for users covering search, details, profile update, notifications,
 * events, confirm-code resend and password reminder, all driven by caller-built string maps and
 * returning ResponseBase. GETs send the map as a query string, and PUT and POST send it as form
 * fields.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UserEventsResponse;
import ir.galvalin.api.entities.responses.UserNotifiesResponse;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import rx.Observable;

@Deprecated
public interface UserServiceOld {

    /**
     * A plain int constant of 103, which as an interface field is implicitly public, static and
     * final.
     */
    int INVALID_NEW_EMAIL = 103;

    /**
     * A path that starts with a slash resolves against the host root, so any path in the base URL
     * is ignored for this request.
     */
    @Deprecated
    @GET("/v1.0")
    Observable<ResponseBase<Object>> headRequest();

    @Deprecated
    @GET("users.search")
    Observable<ResponseBase<UsersResponse>> searchUsers(@QueryMap HashMap<String, String> map);

    /**
     * getUsers and getUsersInfo build identical requests to users.info.
     */
    @Deprecated
    @GET("users.info")
    Observable<ResponseBase<UsersResponse>> getUsers(@QueryMap HashMap<String, String> map);

    @Deprecated
    @GET("users.info")
    Observable<ResponseBase<UsersResponse>> getUsersInfo(@QueryMap HashMap<String, String> map);

    @Deprecated
    @PUT("users.info")
    @FormUrlEncoded
    Observable<ResponseBase<UsersResponse>> updateUsersInfo(@FieldMap HashMap<String, String> map);

    @Deprecated
    @GET("notifies.my")
    Observable<ResponseBase<UserNotifiesResponse>> getUserNotifies(@QueryMap HashMap<String, String> map);

    @Deprecated
    @POST("notifies.my")
    @FormUrlEncoded
    Observable<ResponseBase<UserNotifiesResponse>> setNotifySeen(@FieldMap HashMap<String, String> map);

    @Deprecated
    @GET("events.my")
    Observable<ResponseBase<UserEventsResponse>> getUserEvents(@QueryMap HashMap<String, String> map);

    @Deprecated
    @GET("users.resend_code")
    Observable<ResponseBase<Object>> resendConfirmCode(@QueryMap HashMap<String, String> map);

    @Deprecated
    @GET("users.remind")
    Observable<ResponseBase<Object>> remindPassword(@QueryMap HashMap<String, String> map);
}
