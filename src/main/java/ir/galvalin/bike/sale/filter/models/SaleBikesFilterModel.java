/*
 * Loads bike listings for the sale filter from the old-bike service, passing the presenter's
 * request parameters straight through.
 */
package ir.galvalin.bike.sale.filter.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SaleBikesFilterModel implements ISaleBikesFilterModel {
    @Override
    public Observable<ResponseBase<BikesResponse>> getData(HashMap<String, String> params) {
        // Only observeOn is applied, so subscriber callbacks run on the main thread and can touch
        // views; this method sets no subscribeOn.
        return ServiceFabric.getOldBikeService().getBikes(params)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
