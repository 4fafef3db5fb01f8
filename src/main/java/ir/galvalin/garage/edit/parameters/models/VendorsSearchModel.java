/*
 * Searches vendors through the vendor service and wraps each list in a VendorsSearchResponse so
 * popular vendors can be attached.
 */
package ir.galvalin.garage.edit.parameters.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.VendorsResponse;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class VendorsSearchModel extends BaseSearchModel<Vendor, VendorsResponse,VendorsSearchResponse>
        implements IVendorsSearchModel{

    @Override
    protected ResponseBase<VendorsSearchResponse> createResponseClassWithHeader(ResponseBase<VendorsResponse> responseClassResponseBase) {
        // A new envelope is needed because the data type changes; the errors from the original
        // response are kept.
        ResponseBase<VendorsSearchResponse> responseBase = new ResponseBase<>();
        responseBase.setData(new VendorsSearchResponse(responseClassResponseBase.getData()));
        responseBase.setErrors(responseClassResponseBase.getErrors());
        return responseBase;
    }

    @Override
    protected Observable<ResponseBase<VendorsResponse>> getDataList(HashMap<String, String> params) {
        // Results arrive on the Android main thread, so the base class's map and zip run there
        // too.
        return ServiceFabric.getVendorService().getVendors(params).observeOn(AndroidSchedulers.mainThread());
    }
}
