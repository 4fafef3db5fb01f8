/*
 * RxJava 2 Retrofit calls for users. They fetch the current user or users by id, fetch the current
 * user's notifications filtered by action, prefix and seen flag, and update the geostatus fields.
 */
package ir.galvalin.api.services;

import io.reactivex.Completable;
import io.reactivex.Single;

import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.responses.UserNotifiesResponse;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserService {

    @GET("users.info")
    Single<UsersResponse> getCurrentUser(@QueryMap Map<String, String> options);

    /**
     * Shares users.info with getCurrentUser; only the user_ids list, repeated once per id,
     * separates the two requests.
     */
    @GET("users.info")
    Single<UsersResponse> getUsers(@Query("user_ids") List<Long> userIds, @QueryMap Map<String, String> options);

    @GET("notifies.my")
    Single<UserNotifiesResponse> getCurrentUserNotifications(@Query("actions") List<String> actions, @Query("prefixes") List<String> prefixes, @Query("is_seen") YesNo isSeen, @QueryMap Map<String, String> options);

    /**
     * Returns a Completable, so no response body is read; a null argument drops its parameter, and
     * no options map is accepted.
     */
    @PUT("users.info")
    Completable updateGeoStatus(@Query("geostatus_lat") Double latitude, @Query("geostatus_lon") Double longitude, @Query("geostatus_address") String address,
                                @Query("geostatus_id") Long geoStatusId, @Query("geostatus_text") String text);
}
