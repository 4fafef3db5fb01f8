/*
 * Uploads one media file as a multipart request through the media service and moves delivery of
 * the returned Observable's results onto the Android main thread, so subscribers can touch views
 * directly.
 */
package ir.galvalin.media.upload.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseUploadModel<DataClass>
        implements IBaseUploadModel<DataClass> {

    @Override
    public Observable<ResponseBase<MediaResponse>> uploadFile(HashMap<String, RequestBody> map, MultipartBody.Part filePart) {
        return ServiceFabric.getOldMediaService().uploadMedia(map, filePart).observeOn(AndroidSchedulers.mainThread());
    }
}
