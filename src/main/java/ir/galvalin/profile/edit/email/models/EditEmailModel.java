/*
 * Sends the edited email and the resend-confirmation request to the user service. Each response is
 * delivered on the Android main thread, so the presenter's subscribers can update views directly.
 */
package ir.galvalin.profile.edit.email.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EditEmailModel implements IEditEmailModel {
    @Override
    public Observable<ResponseBase<UsersResponse>> getData(HashMap<String, String> metaData) {
        // This mutates the caller's map: base parameters are merged in and overwrite any
        // same-named keys before the request is built.
        metaData.putAll(APIUtils.createBaseParameters());
        metaData.put("return", "object");
        return ServiceFabric.getUserServiceOld().updateUsersInfo(metaData).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<Object>> resendCode(HashMap<String, String> metaData) {
        // Adds nothing to the map, so the caller must supply the base parameters itself.
        return ServiceFabric.getUserServiceOld().resendConfirmCode(metaData).observeOn(AndroidSchedulers.mainThread());
    }
}
