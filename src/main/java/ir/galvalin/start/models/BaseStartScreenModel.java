/*
 * Shared model for start screens that sends social login parameters to the auth service.
 */
package ir.galvalin.start.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.AuthResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseStartScreenModel<DataClass> implements IBaseStartScreenModel<DataClass> {

    @Override
    public Observable<ResponseBase<AuthResponse>> socialAuthorization(HashMap<String, String> params) {
        // Caller params are put over the base auth parameters, so a matching key replaces the base
        // value; results arrive on the main thread.
        HashMap<String, String> requestParams = APIUtils.createBaseAuthParameters();
        requestParams.putAll(params);
        return ServiceFabric.getAuthService().authWithPassword(requestParams)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
