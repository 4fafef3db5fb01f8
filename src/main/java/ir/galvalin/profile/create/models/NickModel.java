/*
 * Sends the caller's parameters to the user-info update service and moves the response to the
 * Android main thread, so subscribers may touch views without extra scheduling.
 */
package ir.galvalin.profile.create.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NickModel implements INickModel {
    @Override
    public Observable<ResponseBase<UsersResponse>> getData(HashMap<String, String> params) {
        return ServiceFabric
                .getUserServiceOld()
                .updateUsersInfo(params)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
