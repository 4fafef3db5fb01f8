/*
 * Loads the vendor subscriptions in two requests: first the subscription list, then the vendors
 * whose ids that list returned, together with their logo media. The two responses are merged so
 * that each Follow carries its Vendor, and the original subscriptions response is returned holding
 * the filled items. After each request, processing switches to the Android main thread.
 */
package ir.galvalin.subscription.vendors.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.subscription.base.models.BaseSubscriptionModel;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class VendorsSubscriptionsModel extends BaseSubscriptionModel implements IVendorsSubscriptionsModel {
    @Override
    protected Observable<ResponseBase<SubscriptionsResponse>> getSubscriptionsObservable(HashMap<String, String> params) {
        // flatMap with a result selector: for each subscriptions response, the Func1 issues the
        // vendors request, and the Func2 combines the original response with each vendors response
        // it emits.
        return ServiceFabric.getSubscriptionsService()
                .getSubscriptions(params)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResponseBase<SubscriptionsResponse>, Observable<ResponseBase<VendorsResponse>>>() {
                    @Override
                    public Observable<ResponseBase<VendorsResponse>> call(ResponseBase<SubscriptionsResponse> responseBase) {
                        HashMap<String, String> params = new HashMap<>();
                        // The ids returned by the subscriptions request, joined into one string by
                        // StringUtils.joinStringsByComma, select which vendors to fetch.
                        params.put("vendor_ids", StringUtils.joinStringsByComma(responseBase.getData().getIds()));
                        // Asks for vendors extended with their logo media, so the vendors response
                        // can also carry the media list that fillLogo reads.
                        params.put("extends", "vendors.logo_media_id");
                        return ServiceFabric.getVendorService().getVendorsInfo(params).observeOn(AndroidSchedulers.mainThread());
                    }
                }, new Func2<ResponseBase<SubscriptionsResponse>, ResponseBase<VendorsResponse>, ResponseBase<SubscriptionsResponse>>() {
                    @Override
                    public ResponseBase<SubscriptionsResponse> call(ResponseBase<SubscriptionsResponse> subscriptionsResponse, ResponseBase<VendorsResponse> vendorsResponse) {
                        // Null data or null item lists are treated as empty, so the merge below
                        // simply finds nothing to fill.
                        ArrayList<Follow> items = new ArrayList<>();
                        if (subscriptionsResponse.getData() != null && subscriptionsResponse.getData().getItems() != null) {
                            items.addAll(subscriptionsResponse.getData().getItems());
                        }
                        ArrayList<Vendor> vendors = new ArrayList<>();
                        ArrayList<Media> medias = new ArrayList<>();
                        if (vendorsResponse.getData() != null) {
                            if (vendorsResponse.getData().getItems() != null) {
                                vendors.addAll(vendorsResponse.getData().getItems());
                            }
                            if (vendorsResponse.getData().getMedia() != null) {
                                medias.addAll(vendorsResponse.getData().getMedia());
                            }
                        }
                        // Logos are attached to the vendors before the vendors are handed to the
                        // follows, so each Follow is matched against vendors that already hold
                        // their logo.
                        for (int i = 0; i < vendors.size(); i++) {
                            vendors.get(i).fillLogo(medias);
                        }
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).fillVendor(vendors);
                        }
                        subscriptionsResponse.getData().setItems(items);
                        return subscriptionsResponse;
                    }
                });
    }

}
