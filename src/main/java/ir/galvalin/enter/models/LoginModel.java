/*
 * Sends sign-in and password-reminder requests through ServiceFabric services and delivers each
 * result on the Android main thread, so subscribers may update views directly.
 */
package ir.galvalin.enter.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.AuthResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.start.models.BaseStartScreenModel;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LoginModel extends BaseStartScreenModel<AuthResponse>
        implements ILoginModel {
    @Override
    public Observable<ResponseBase<AuthResponse>> getData(HashMap<String, String> parameters) {
        HashMap<String, String> authParameters = APIUtils.createBaseAuthParameters();

        authParameters.put("model", "password");
        authParameters.put("return", "object");
        // Caller parameters are merged last, so a caller key such as model or return overrides the
        // fixed value, as well as any base auth parameter with the same name.
        authParameters.putAll(parameters);

        return ServiceFabric.getAuthService().authWithPassword(authParameters)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<Object>> remindPassword(HashMap<String, String> parameters) {
        // The request gets its own shallow copy of the map, so later edits to the caller's map do
        // not reach it.
        HashMap<String, String> parametersCopy = new HashMap<>(parameters);

        return ServiceFabric
                .getUserServiceOld()
                .remindPassword(parametersCopy)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
