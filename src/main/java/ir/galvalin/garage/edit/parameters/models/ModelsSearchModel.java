/*
 * Searches models through the model service. Each list response is wrapped in a
 * ModelsSearchResponse so BaseSearchModel can attach popular items to it.
 */
package ir.galvalin.garage.edit.parameters.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ModelsSearchModel
        extends BaseSearchModel<Model,ModelsResponse,ModelsSearchResponse> implements IModelsSearchModel{

    @Override
    protected ResponseBase<ModelsSearchResponse> createResponseClassWithHeader(ResponseBase<ModelsResponse> responseClassResponseBase) {
        // A new envelope is built because the data type changes. Errors are copied across, so
        // callers still see any errors from the server.
        ResponseBase<ModelsSearchResponse> responseClassWithHeaderResponseBase = new ResponseBase<>();
        responseClassWithHeaderResponseBase.setData(new ModelsSearchResponse(responseClassResponseBase.getData()));
        responseClassWithHeaderResponseBase.setErrors(responseClassResponseBase.getErrors());
        return responseClassWithHeaderResponseBase;
    }

    @Override
    protected Observable<ResponseBase<ModelsResponse>> getDataList(HashMap<String, String> params) {
        // Results arrive on the Android main thread, so the base class's map and zip also run
        // there.
        return ServiceFabric.getModelService().getModels(params).observeOn(AndroidSchedulers.mainThread());
    }
}
