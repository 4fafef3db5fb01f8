/*
 * Loads models from the model service for the models filter search list and pre-checks each model
 * whose id is among the model ids of the static filter held by TopicFilterActivity.
 * getSelectedItems asks the same service for model info without any marking. Both observables
 * deliver to subscribers on the Android main thread.
 */
package ir.galvalin.feed.topics.filter.search.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.feed.topics.filter.views.TopicFilterActivity;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ModelsFilterSearchModel implements IModelsFilterSearchModel {

    @Override
    public Observable<ResponseBase<ModelsResponse>> getData(HashMap<String, String> params) {
        return ServiceFabric.getModelService().getModels(params)
                .map(new Func1<ResponseBase<ModelsResponse>, ResponseBase<ModelsResponse>>() {
                    @Override
                    public ResponseBase<ModelsResponse> call(ResponseBase<ModelsResponse> response) {
                        ArrayList<Model> models = response.getData().getItems();
                        ArrayList<String> staticFilterIds = new ArrayList<String>(TopicFilterActivity.getStaticFilter().loadSearchFilterModelIds());
                        for (int i = 0; i < models.size(); i++) {
                            // A match needs the model id to equal a stored id half, e.g. stored
                            // "42;Sedan" checks a model with id "42"; unmatched models keep their
                            // flag.
                            if (staticFilterIds.indexOf(models.get(i).getModelId()) > -1)
                                models.get(i).setChecked(true);
                        }
                        response.getData().setModels(models);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<ModelsResponse>> getSelectedItems(HashMap<String, String> params) {
        return ServiceFabric.getModelService().getModelsInfo(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
