/*
 * Requests models from the model service with the specs expansion attached. Results are delivered
 * on the Android main thread, so subscribers can update views directly.
 */
package ir.galvalin.specifications.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MainSpecificationsModel implements IMainSpecificationsModel{
    @Override
    public Observable<ResponseBase<ModelsResponse> > getData(HashMap<String, String> params) {
        // Writes into the caller's map, so any extends entry already there is overwritten.
        params.put("extends", "models.specs");
        return ServiceFabric.getModelService().getModels(params)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
