/*
 * Sends a registration request, which is the same password auth call as sign-in with is_register
 * set to y, and delivers the result on the Android main thread.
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

public class RegistrationModel extends BaseStartScreenModel<AuthResponse>
        implements IRegistrationModel {
    @Override
    public Observable<ResponseBase<AuthResponse>> getData(HashMap<String, String> parameters) {
        HashMap<String, String> authParameters = APIUtils.createBaseAuthParameters();

        authParameters.put("model", "password");
        authParameters.put("is_register", "y");
        authParameters.put("return", "object");
        // Merged last, so the caller's first, last, login and password, or any other clashing key,
        // win over the fixed and base values.
        authParameters.putAll(parameters);

        return ServiceFabric.getAuthService().authWithPassword(authParameters)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
