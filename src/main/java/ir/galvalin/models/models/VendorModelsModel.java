/*
 * Uses the same models listing endpoint as the type variant; what narrows the results to one
 * vendor is the vendor_ids entry the presenter adds to params.
 */
package ir.galvalin.models.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class VendorModelsModel extends BaseModelsModel {
    @Override
    protected Observable<ResponseBase<ModelsResponse>> getRequest(HashMap<String, String> params) {
        return ServiceFabric.getModelService().getModels(params);
    }
}
