/*
 * Loads everything the model screen shows by combining the shared entity request with a
 * model-details request, and also fetches similar models. getDataWithHeader zips the two streams,
 * so the combined response emits only after both have arrived, and then attaches the first
 * returned model to it. The details request asks for photos, vendor, types, themes and specs
 * through the extends parameter, and those are filled into that model before the zip. Both model
 * streams deliver their results on the Android main thread.
 */
package ir.galvalin.model.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.bike.base.models.BikeAttributeEntityModel;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class ModelModel extends BikeAttributeEntityModel<ModelResponse> implements IModelModel {

	@Override
	protected ModelResponse createResponse(TopicsResponse topicsResponse) {
		return new ModelResponse(topicsResponse);
	}
	
	@Override
    public Observable<ResponseBase<ModelResponse>> getDataWithHeader(HashMap<String, String> params) {
        // zip waits for one emission from each source, and an error from either source ends the
        // combined stream without a response. The model is set on the base response, which is
        // returned as the result.
        return Observable.zip(getModelObservable(params), super.getDataWithHeader(params),
        		new Func2<ResponseBase<ModelsResponse>, ResponseBase<ModelResponse>, ResponseBase<ModelResponse>>() {
            @Override
            public ResponseBase<ModelResponse> call(ResponseBase<ModelsResponse> modelResponse, ResponseBase<ModelResponse> response) {
                // When the details request returns no items, the response keeps a null model.
                if (modelResponse.getData() != null && !Utils.isNullOrEmpty(modelResponse.getData().getItems())) {
                	response.getData().setModel(modelResponse.getData().getItems().get(0));
                }
                return response;
            }
        });
    }
	
	@Override
	public HashMap<String, String> createModelsParams(HashMap<String, String> params) {
		HashMap<String, String> modelParams = new HashMap<>();
		modelParams.put("model_id", StringUtils.getIdFromUri(params.get("uris")));
		return  modelParams;
	}
	
	private Observable<ResponseBase<ModelsResponse>> getModelObservable(HashMap<String, String> params) {
		// Starts from the shared base parameters and looks the model up by the id found in the
		// uris entry.
		HashMap<String, String> modelParams = APIUtils.createBaseParameters();
        modelParams.put("model_ids", StringUtils.getIdFromUri(params.get("uris")));
        modelParams.put("extends", "models.white_media_id,models.photo_media_ids,models.theme_ids,models.vendor_id,models.type_ids,models.specs");
        return ServiceFabric.getModelService().getModelsInfo(modelParams)
                .map(new Func1<ResponseBase<ModelsResponse>, ResponseBase<ModelsResponse>>() {
                    @Override
                    public ResponseBase<ModelsResponse> call(ResponseBase<ModelsResponse> modelsResponse) {
                        // Only the first item is enriched, because only that item is later
                        // attached to the response. Media, vendors and types arrive as side lists
                        // in the same response and are matched into the model.
                        if (modelsResponse.getData() != null &&
                                !Utils.isNullOrEmpty(modelsResponse.getData().getItems())) {
                            Model model = modelsResponse.getData().getItems().get(0);
                            model.fillPhotos(modelsResponse.getData().getMedia());
                            model.fillVendor(modelsResponse.getData().getVendors());
                            model.fillTypes(modelsResponse.getData().getTypes());
                        }
                        return modelsResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
	
	@Override
    public Observable<ResponseBase<ModelsResponse>> getModels(HashMap<String, String> params) {
        // Copies params so that adding extends does not change the caller's map.
        HashMap<String, String> modelParams = new HashMap<String, String>(params);
        modelParams.put("extends", "models.white_media_id,models.vendor_id");
        return ServiceFabric.getModelService().getSimilarModels(modelParams)
                .map(new Func1<ResponseBase<ModelsResponse>, ResponseBase<ModelsResponse>>() {
                    @Override
                    public ResponseBase<ModelsResponse> call(ResponseBase<ModelsResponse> modelsResponse) {
                        // Unlike the details request, an empty item list is accepted here, and the
                        // loop then does nothing.
                        if (modelsResponse.getData() != null &&
                                modelsResponse.getData().getItems() != null) {

                            ArrayList<Model> models = modelsResponse.getData().getItems();
                            for (int i = 0; i < models.size(); i++) {
                                // Each model takes its white-background image and its vendor from
                                // the shared media and vendor lists of this response.
                                models.get(i).fillWhiteBackground(modelsResponse.getData().getMedia());
                                models.get(i).fillVendor(modelsResponse.getData().getVendors());
                            }
                        }
                        return modelsResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
