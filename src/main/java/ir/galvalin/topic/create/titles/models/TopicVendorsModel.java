/*
 * Loads the vendor list with the caller's parameters as given. It marks the vendor whose URI
 * equals the stored selectedUri as checked and clears every other vendor's flag, and results are
 * then observed on the Android main thread.
 */
package ir.galvalin.topic.create.titles.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.VendorsResponse;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TopicVendorsModel extends BaseTopicTitlesModel<Vendor, VendorsResponse> implements ITopicVendorsModel {

    @Override
    public Observable<ResponseBase<VendorsResponse>> getData(HashMap<String, String> params) {
        return ServiceFabric.getVendorService()
                .getVendors(params)
                .map(new Func1<ResponseBase<VendorsResponse>, ResponseBase<VendorsResponse>>() {
                    @Override
                    public ResponseBase<VendorsResponse> call(ResponseBase<VendorsResponse> response) {
                        if (response.getData() == null) return response;
                        ArrayList<Vendor> vendors = response.getData().getItems();
                        for (int i = 0; i < vendors.size(); i++) {
                            // One assignment sets or clears the flag, so it never keeps its parsed
                            // value. With selectedUri null, equals is false and every vendor ends
                            // unchecked.
                            vendors.get(i).setChecked(vendors.get(i).getUri().equals(selectedUri));
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

}
