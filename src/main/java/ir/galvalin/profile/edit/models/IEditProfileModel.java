/*
 * Contract for the profile editor's model, adding media upload and user-info saving to the base
 * data fetch typed on UsersResponse.
 */
package ir.galvalin.profile.edit.models;

import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public interface IEditProfileModel extends IBaseModel<UsersResponse> {
    Observable<ResponseBase<MediaResponse>> uploadFile(HashMap<String, RequestBody> query, MultipartBody.Part part);
    Observable<ResponseBase<UsersResponse>> saveUserInfo(HashMap<String, String> params);

    /**
     * Interface fields are implicitly public static final, so this value is shared by every
     * implementation.
     */
    int ERROR_UPLOAD_CODE = 201;
}
