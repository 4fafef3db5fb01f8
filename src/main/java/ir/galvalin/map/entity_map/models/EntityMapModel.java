/*
 * Model for the entity map. It loads company clusters through the inherited cluster call, adds an
 * extends parameter to that request and delivers the results on the Android main thread. Its
 * generic getData emits a single empty response.
 */
package ir.galvalin.map.entity_map.models;

import ir.galvalin.api.entities.responses.MapClusterResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.map.base.models.BaseMapModel;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EntityMapModel extends BaseMapModel implements IEntityMapModel {
    @Override
    public Observable<ResponseBase<MapClusterResponse>> getData(HashMap<String, String> requestParams) {
        return Observable.just(new ResponseBase<>());
    }

    @Override
    public Observable<ResponseBase<MapClusterResponse>> getCompanyClusters(HashMap<String, String> requestParams) {
        // Copies the caller's map so that adding the extends key leaves the original untouched.
        HashMap<String, String> params = new HashMap<>(requestParams);
        params.put("extends", "map_clusters.uri, company_addresses.company_id, companies.logo_id");

        return getCompanyClustersObservable(params)
            .observeOn(AndroidSchedulers.mainThread());
    }
}
