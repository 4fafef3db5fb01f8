/*
 * Runs a geo lookup with the given parameter map for the city-search list and delivers the result
 * on the Android main thread, so list callbacks can update views directly.
 */
package ir.galvalin.profile.create.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CitySearchModel implements ICitySearchModel {
    @Override
    public Observable<ResponseBase<GeoResponse>> getData(HashMap<String, String> params) {
        return ServiceFabric
                .getGeoServiceOld()
                .getGeo(params)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
