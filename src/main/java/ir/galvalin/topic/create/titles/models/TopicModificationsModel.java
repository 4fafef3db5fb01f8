/*
 * Loads the modification list as Models, with type and vendor references expanded, and prepares
 * each item before the result is observed on the main thread. For every model it sets the checked
 * flag from the stored selectedUri. It also links the model to the type and vendor lists delivered
 * in the same response.
 */
package ir.galvalin.topic.create.titles.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TopicModificationsModel extends BaseTopicTitlesModel<Model,ModelsResponse> implements ITopicModificationsModel {

    @Override
    public Observable<ResponseBase<ModelsResponse>> getData(HashMap<String, String> params) {
        // This writes into the caller's own map and replaces any "extends" value already there, so
        // the response carries the type and vendor lists used below.
        params.put("extends", "models.type_ids,models.vendor_id");
        return ServiceFabric.getModelService()
                .getModels(params)
                .map(new Func1<ResponseBase<ModelsResponse>, ResponseBase<ModelsResponse>>() {
                    @Override
                    public ResponseBase<ModelsResponse> call(ResponseBase<ModelsResponse> response) {
                        // A response without data is passed on untouched.
                        if (response.getData() == null) {
                            return response;
                        }
                        ArrayList<Model> models = response.getData().getItems();
                        for (int i = 0; i < models.size(); i++) {
                            // Only the model whose URI equals selectedUri is checked; a null
                            // selectedUri leaves every model unchecked.
                            if (models.get(i).getUri().equals(selectedUri)) {
                                models.get(i).setChecked(true);
                            } else {
                                models.get(i).setChecked(false);
                            }
                            models.get(i).fillTypes(response.getData().getTypes());
                            models.get(i).fillVendor(response.getData().getVendors());
                        }
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

}
