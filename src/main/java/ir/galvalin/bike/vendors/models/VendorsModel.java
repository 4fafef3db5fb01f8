/*
 * Fetches vendors from the vendor service with logo media included and attaches each vendor's logo
 * from the media list in the same response. The result is delivered on the Android main thread.
 * The caller's params are copied first, so the caller's map is never modified.
 */
package ir.galvalin.bike.vendors.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.VendorsResponse;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class VendorsModel implements IVendorsModel {
    @Override
    public Observable<ResponseBase<VendorsResponse>> getData(HashMap<String, String> params) {
        // The extra query key goes into the copy; an "extends" value supplied by the caller is
        // overwritten.
        HashMap<String, String> queries = new HashMap(params);
        queries.put("extends", "vendors.logo_media_id");
        return ServiceFabric.getVendorService().getVendors(queries)
                .map(new Func1<ResponseBase<VendorsResponse>, ResponseBase<VendorsResponse>>() {
                    @Override
                    public ResponseBase<VendorsResponse> call(ResponseBase<VendorsResponse> vendorsResponseResponseBase) {
                        ArrayList<Vendor> vendores = vendorsResponseResponseBase.getData().getItems();
                        ArrayList<Media> media = vendorsResponseResponseBase.getData().getMedia();
                        // Each vendor looks up its own logo in the shared media list returned with
                        // the response.
                        for (int i = 0; i < vendores.size(); i++) {
                            vendores.get(i).fillLogo(media);
                        }
                        vendorsResponseResponseBase.getData().setVendors(vendores);
                        return vendorsResponseResponseBase;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
