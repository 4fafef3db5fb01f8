/*
 * Loads the model list for picking, and on the first load also the bikes for the stored user URI,
 * as rx Observables observed on the Android main thread. getData fetches models with type and
 * vendor references expanded, checks the model whose URI equals selectedUri, and links each model
 * to the vendor and type lists in the same response. getInitialData zips that request with a bike
 * request and attaches the bikes to the model response. setSelectedUri must be called before
 * subscribing, because the check marks are set from it while each response is mapped.
 */
package ir.galvalin.topic.create.titles.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Preferences;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class TopicModelsModel extends BaseTopicTitlesModel<Model,TopicModelsResponse> implements ITopicModelsModel {

    @Override
    public Observable<ResponseBase<TopicModelsResponse>> getData(HashMap<String, String> params) {
        // This puts into the caller's own map and replaces any "extends" value already there; the
        // expansion provides the vendor and type lists that fillModels links each model to.
        params.put("extends", "models.type_ids,models.vendor_id");
        return ServiceFabric.getModelService()
                .getTopicModels(params)
                .map(new Func1<ResponseBase<TopicModelsResponse>, ResponseBase<TopicModelsResponse>>() {
                    @Override
                    public ResponseBase<TopicModelsResponse> call(ResponseBase<TopicModelsResponse> response) {
                        TopicModelsResponse data = response.getData();
                        // A response without data passes through unchanged, so the subscriber
                        // still receives it.
                        if (data == null) {
                            return response;
                        }
                        fillModels(data.getItems(), data.getVendors(), data.getTypes());
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<TopicModelsResponse>> getInitialData(HashMap<String, String> params) {
        // zip emits one combined response only after both requests emit, and if either request
        // fails the zipped Observable errors and no model list is delivered.
        return Observable.zip(
                getData(params),
                getUserBikes(),
                new Func2<ResponseBase<TopicModelsResponse>, ResponseBase<BikesResponse>, ResponseBase<TopicModelsResponse>>() {
                    @Override
                    public ResponseBase<TopicModelsResponse> call(ResponseBase<TopicModelsResponse> modelsResponse, ResponseBase<BikesResponse> bikesResponse) {
                        // Bikes are attached only when both payloads exist; a bike response
                        // without data leaves userBikes unset while the models still go out.
                        if (modelsResponse.getData() != null && bikesResponse.getData() != null) {
                            modelsResponse.getData().setUserBikes(bikesResponse.getData().getItems());
                        }
                        return modelsResponse;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<ResponseBase<BikesResponse>> getUserBikes() {
        HashMap<String, String> params = new HashMap<>();
        // Requests at most 100 bikes, with model, type and vendor references expanded for
        // fillBikes.
        params.put("count", "100");
        params.put("uris", Preferences.loadUserUri());
        params.put("extends", "bikes.model_id,bikes.type_id,bikes.vendor_id");
        return ServiceFabric.getOldBikeService()
                .getBikes(params)
                .map(new Func1<ResponseBase<BikesResponse>, ResponseBase<BikesResponse>>() {
                    @Override
                    public ResponseBase<BikesResponse> call(ResponseBase<BikesResponse> response) {
                        BikesResponse data = response.getData();
                        if (data == null) {
                            return response;
                        }
                        fillBikes(data.getItems(), data.getModels(), data.getVendors(), data.getTypes());

                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Walks the models by index, setting every checked flag explicitly and resolving each model's
     * vendor and types from the side lists. Example: with selectedUri "a", the model with URI "a"
     * is checked and every other model is unchecked; with selectedUri null, equals is false
     * everywhere, so all models come back unchecked.
     */
    private void fillModels(ArrayList<Model> items, ArrayList<Vendor> vendors, ArrayList<Type> types) {
        for(int i=0; i<items.size(); i++) {
            // A model whose URI is null counts as not selected.
            if(items.get(i)!=null&&items.get(i).getUri()!=null&&items.get(i).getUri().equals(this.selectedUri)) {
                items.get(i).setChecked(true);
            } else {
                items.get(i).setChecked(false);
            }
            items.get(i).fillVendor(vendors);
            items.get(i).fillTypes(types);
        }
    }

    /**
     * Runs the same pass over the user's bikes and also resolves each bike's model from the
     * expanded model list. Each bike's URI is dereferenced directly here, so every bike must carry
     * a non-null URI.
     */
    private void fillBikes(ArrayList<Bike> items, ArrayList<Model> models, ArrayList<Vendor> vendors, ArrayList<Type> types) {
        for(int i=0; i<items.size(); i++) {
            if(items.get(i).getUri().equals(this.selectedUri)) {
                items.get(i).setChecked(true);
            } else {
                items.get(i).setChecked(false);
            }
            items.get(i).fillModel(models);
            items.get(i).fillVendor(vendors);
            items.get(i).fillType(types);
        }
    }

}
