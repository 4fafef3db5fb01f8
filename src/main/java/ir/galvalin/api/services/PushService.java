/*
 * Retrofit calls to subscribe a device for pushes, change its registration and unsubscribe it on
 * push.info, told apart by POST, PUT and DELETE; platform=android is fixed in every path.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.responses.EmptyResponse;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PushService {

    @POST("push.info?platform=android")
    Single<EmptyResponse> subscribeToPushes(
            @Query(value = "bundle_id") String bundleId,
            @Query(value = "device_hash") String deviceHash,
            @QueryMap Map<String, String> options
    );

    /**
     * Sends both the old and the new device hash with the bundle id, while subscribe and
     * unsubscribe send only one hash.
     */
    @PUT("push.info?platform=android")
    Single<EmptyResponse> changePushSettings(
            @Query(value = "bundle_id") String bundleId,
            @Query(value = "old_device_hash") String oldHash,
            @Query(value = "new_device_hash") String newHash,
            @QueryMap Map<String, String> options
    );

    @DELETE("push.info?platform=android")
    Single<EmptyResponse> unsubscribeFromPushes(
            @Query(value = "bundle_id") String bundleId,
            @Query(value = "device_hash") String deviceHash,
            @QueryMap Map<String, String> options
    );
}
