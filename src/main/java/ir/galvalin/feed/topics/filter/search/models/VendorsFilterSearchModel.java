/*
 * Loads vendors from the vendor service for the vendors filter search list and checks each vendor
 * whose id appears among the vendor ids of the static filter held by TopicFilterActivity.
 * getSelectedItems fetches vendor info from the same service with no marking. Both observables
 * hand their results to subscribers on the Android main thread.
 */
package ir.galvalin.feed.topics.filter.search.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.feed.topics.filter.views.TopicFilterActivity;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class VendorsFilterSearchModel implements IVendorsFilterSearchModel {

    @Override
    public Observable<ResponseBase<VendorsResponse>> getData(HashMap<String, String> params) {
        return ServiceFabric.getVendorService().getVendors(params)
                .map(new Func1<ResponseBase<VendorsResponse>, ResponseBase<VendorsResponse>>() {
                    @Override
                    public ResponseBase<VendorsResponse> call(ResponseBase<VendorsResponse> response) {
                        ArrayList<Vendor> items = response.getData().getItems();
                        ArrayList<String> staticFilterIds = new ArrayList<String>(TopicFilterActivity.getStaticFilter().loadSearchFilterVendorIds());
                        for (int i = 0; i < items.size(); i++) {
                            // The vendor id must equal a stored id half, e.g. entry "9;Acme"
                            // checks a vendor with id "9"; vendors with no match keep their
                            // current flag.
                            if (staticFilterIds.indexOf(items.get(i).getVendorId()) > -1)
                                items.get(i).setChecked(true);
                        }
                        response.getData().setVendors(items);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<VendorsResponse>> getSelectedItems(HashMap<String, String> params) {
        return ServiceFabric.getVendorService().getVendorsInfo(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
