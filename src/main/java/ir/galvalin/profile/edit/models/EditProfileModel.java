/*
 * Wraps the user and media services for the profile editor: getData fetches user info and enriches
 * the first user with its media and city, uploadFile sends a multipart upload, and saveUserInfo
 * posts edited fields. Each stream ends with observeOn the Android main thread, so subscribers run
 * there.
 */
package ir.galvalin.profile.edit.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EditProfileModel implements IEditProfileModel {
    @Override
    public Observable<ResponseBase<UsersResponse>> getData(HashMap<String, String> params) {

        // Writes into the caller's own map, overwriting any earlier "extends" value it held.
        params.put("extends", "users.pic_id,users.bgpic_id,users.geo_id");
        return ServiceFabric.getUserServiceOld().getUsersInfo(params)
                .map(usersResponseResponseBase -> {
                    // An empty item list is passed through untouched, so get(0) below is never
                    // reached on it.
                    if (usersResponseResponseBase.getData().getItems().isEmpty())
                        return usersResponseResponseBase;
                    User user = usersResponseResponseBase.getData().getItems().get(0);
                    user.fillMedia(usersResponseResponseBase.getData().getMedia());
                    // Only the first geo entry becomes the city; a null or empty geo list leaves
                    // the city unset.
                    if (usersResponseResponseBase.getData().getGeo() != null &&
                            !usersResponseResponseBase.getData().getGeo().isEmpty()) {
                        user.setCity(usersResponseResponseBase.getData().getGeo().get(0));
                    }
                    usersResponseResponseBase.getData().setUsers(usersResponseResponseBase.getData().getItems());
                    return usersResponseResponseBase;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<MediaResponse>> uploadFile(HashMap<String, RequestBody> query, MultipartBody.Part part) {
        return ServiceFabric.getOldMediaService().uploadMedia(query, part).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<UsersResponse>> saveUserInfo(HashMap<String, String> params) {
        // Base parameters replace caller keys of the same name, and "return" is put afterwards, so
        // it is always "object" whatever either map held.
        params.putAll(APIUtils.createBaseParameters());
        params.put("return", "object");
        return ServiceFabric.getUserServiceOld().updateUsersInfo(params).observeOn(AndroidSchedulers.mainThread());
    }
}
