/*
 * Retrofit calls to upload one media file and to read media info by ids; both return a
 * MediaResponse in an RxJava 2 Single.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.responses.MediaResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MediaService {

    /**
     * Multipart request: the file travels as its own part, and each PartMap entry becomes a
     * further part named by its key.
     */
    @Multipart
    @POST("media.upload")
    Single<MediaResponse> uploadMedia(@Part MultipartBody.Part part, @PartMap HashMap<String, RequestBody> options);

    @GET("media.info")
    Single<MediaResponse> getMediasInfo(
            @Query("media_ids") List<Long> mediaIds,
            @Query("uris") String uri,
            @QueryMap Map<String, String> options
    );
}
