/*
 * Retrofit calls over one points.info path, told apart by HTTP verb: GET reads points, POST
 * creates, PUT changes and DELETE removes. Every field goes as a query parameter rather than a
 * body. Each call returns an RxJava 2 Single that runs only when subscribed.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.responses.EmptyResponse;
import ir.galvalin.api.entities.responses.PointsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PointService {

    /**
     * Shared relative path; because it is a compile-time constant, the annotations below can use
     * it.
     */
    String POINT_INFO = "points.info";

    /**
     * Several ids go as repeated point_ids parameters; the user's position is sent as _user_lat
     * and _user_lon when it is not null.
     */
    @GET(POINT_INFO)
    Single<PointsResponse> getCheckpointsInfo(
            @Query(value = "point_ids") List<Long> pointIds,
            @Query(value = "_user_lat") Double userLatitude,
            @Query(value = "_user_lon") Double userLongitude,
            @QueryMap Map<String, String> options);

    /**
     * Retrofit omits null arguments, so a caller can leave out any optional field; return is
     * passed through as given, and media ids go as repeated parameters.
     */
    @POST(POINT_INFO)
    Single<PointsResponse> putNewPoint(@Query(value = "route_id") Long routeId,
                                       @Query(value = "track_id") Long trackId,
                                       @Query(value = "name") String pointName,
                                       @Query(value = "description") String description,
                                       @Query(value = "address") String address,
                                       @Query(value = "pos") Integer position,

                                       @Query(value = "media_ids") List<String> mediaIds,
                                       @Query(value = "group_addr_uri") String addressPassage,
                                       @Query(value = "lat") Double latitude,
                                       @Query(value = "lon") Double longitude,
                                       @Query(value = "return") String result
    );

    /**
     * point_id names the point to change; unlike putNewPoint, media ids arrive here as one string,
     * and there is no group address.
     */
    @PUT(POINT_INFO)
    Single<PointsResponse> putChangePoint(@Query(value = "point_id") Long pointId,
                                          @Query(value = "route_id") Long routeId,
                                          @Query(value = "track_id") Long trackId,
                                          @Query(value = "name") String pointName,
                                          @Query(value = "description") String description,
                                          @Query(value = "address") String address,
                                          @Query(value = "pos") Integer position,
                                          @Query(value = "media_ids") String mediaIds,
                                          @Query(value = "lat") Double latitude,
                                          @Query(value = "lon") Double longitude,
                                          @Query(value = "return") String result);

    /**
     * Only the point id is sent, and the reply is read as EmptyResponse.
     */
    @DELETE(POINT_INFO)
    Single<EmptyResponse> deletePoint(@Query(value = "point_id") Long pointId);
}
