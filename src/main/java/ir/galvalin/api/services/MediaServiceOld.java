/*
 * Deprecated RxJava 1 forms of the media calls; the info query is given as a HashMap and results
 * come wrapped in ResponseBase.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import rx.Observable;

@Deprecated
public interface MediaServiceOld {

    @Deprecated
    @GET("media.info")
    Observable<ResponseBase<MediaResponse>> getMediasInfo(@QueryMap HashMap<String, String> queries);

    /**
     * Same multipart upload as in MediaService, but here the named parts come first in the
     * signature and the file part second.
     */
    @Deprecated
    @Multipart
    @POST("media.upload")
    Observable<ResponseBase<MediaResponse>> uploadMedia(@PartMap HashMap<String, RequestBody> params,
                                                        @Part MultipartBody.Part filePart);
}
