/*
 * Supplies the similar-models endpoint to the shared pipeline, which adds the extends parameter,
 * fills each model's white-background media and delivers on the main thread.
 */
package ir.galvalin.models.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class SimilarModelsModel extends BaseModelsModel {
    @Override
    protected Observable<ResponseBase<ModelsResponse>> getRequest(HashMap<String, String> params) {
        return ServiceFabric.getModelService().getSimilarModels(params);
    }
}
