/*
 * Supplies the two network calls of the city-confirm step: getData sends a user-info update and
 * getCity runs a geo lookup, each built from a parameter map the caller supplies. Both results are
 * moved to the Android main thread with observeOn, so subscribers can touch views directly.
 */
package ir.galvalin.profile.create.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CityConfirmModel implements ICityConfirmModel {
    @Override
    public Observable<ResponseBase<UsersResponse>> getData(HashMap<String, String> params) {
        return ServiceFabric
                .getUserServiceOld()
                .updateUsersInfo(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<GeoResponse>> getCity(HashMap<String, String> params) {
        return ServiceFabric
                .getGeoServiceOld()
                .getGeo(params)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
