/*
 * Retrofit interface for adding a friend, reading friend info, listing friends and removing a
 * friend. Each call takes a raw string map and emits a ResponseBase-wrapped FriendsResponse
 * through an RxJava 1 Observable.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FriendService {
    @FormUrlEncoded
    @POST("friends.info")
    Observable<ResponseBase<FriendsResponse>> addFriend(@FieldMap HashMap<String, String> options);

    @GET("friends.info")
    Observable<ResponseBase<FriendsResponse>> getFriendInfo(@QueryMap HashMap<String, String> options);

    @GET("friends.list")
    Observable<ResponseBase<FriendsResponse>> getFriends(@QueryMap HashMap<String, String> options);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "friends.info", hasBody = true)
    Observable<ResponseBase<FriendsResponse>> removeFromFriends(@FieldMap HashMap<String, String> options);
}
