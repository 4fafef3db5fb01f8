/*
 * RxJava 1 Retrofit calls on members: reading member info and member users through a query map,
 * and adding or deleting a member through form fields. Each reply is wrapped in ResponseBase.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MemberService {

    @GET("members.info")
    Observable<ResponseBase<MembersResponse>> getMembersInfo(@QueryMap HashMap<String, String> queries);

    @GET("members.users")
    Observable<ResponseBase<UsersResponse>> getMembersUsers(@QueryMap HashMap<String, String> queries);

    @FormUrlEncoded
    @POST("members.info")
    Observable<ResponseBase<MembersResponse>> addMember(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "members.info", hasBody = true)
    Observable<ResponseBase<MembersResponse>> deleteMember(@FieldMap HashMap<String, String> params);
}
