/*
 * Fetches region pages for the search list: the request parameters go to the old geo service, and
 * results are delivered on the Android main thread so presenters can update views directly.
 */
package ir.galvalin.companies.category_companies.filter.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RegionSearchModel implements IRegionSearchModel {
    @Override
    public Observable<ResponseBase<GeoResponse>> getData(HashMap<String, String> requestParams) {
        return ServiceFabric
                .getGeoServiceOld()
                .getGeo(requestParams)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
