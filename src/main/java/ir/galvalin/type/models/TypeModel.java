/*
 * Loads the data for one bike type screen. The base attribute-entity request is zipped with a
 * separate type-info request, so the screen gets a single response whose data also carries the
 * type itself. The type request and the models request each ask the server to extend results with
 * related ids. A map step then resolves those ids against the media and vendor lists returned
 * alongside. Results are observed on the Android main thread, and the caller's uris parameter is
 * reduced to an id for the type_ids filter.
 */
package ir.galvalin.type.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.TypesResponse;
import ir.galvalin.bike.base.models.BikeAttributeEntityModel;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class TypeModel extends BikeAttributeEntityModel<TypeResponse> implements ITypeModel {

    /**
     * Wraps the topics payload from the base request in the type-specific response.
     */
    @Override
    protected TypeResponse createResponse(TopicsResponse topicsResponse){
        return new TypeResponse(topicsResponse);
    }

    /**
     * Models requests carry only the type_ids filter, and every other caller parameter is dropped
     * here.
     */
    @Override
    public HashMap<String, String> createModelsParams(HashMap<String, String> parameters){
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("type_ids", StringUtils.getIdFromUri(parameters.get("uris")));
        return requestParams;
    }

    @Override
    public Observable<ResponseBase<TypeResponse>> getDataWithHeader(final HashMap<String, String> parameters) {
        // zip waits until both requests have emitted, then pairs them. The first item of the
        // type-info list is copied into the base response, and when that list is missing or empty
        // the base response passes through without a type.
        return Observable.zip(
                getTypeObservable(parameters),
                super.getDataWithHeader(parameters),
                new Func2<ResponseBase<TypesResponse>, ResponseBase<TypeResponse>, ResponseBase<TypeResponse>>() {
                    @Override
                    public ResponseBase<TypeResponse> call(ResponseBase<TypesResponse> typesResponse, ResponseBase<TypeResponse> typeResponse) {
                        if (typesResponse.getData() != null && typesResponse.getData().getItems() != null && !typesResponse.getData().getItems().isEmpty())
                            typeResponse.getData().setType(typesResponse.getData().getItems().get(0));
                        return typeResponse;
                    }
                });
    }

    private Observable<ResponseBase<TypesResponse>> getTypeObservable(HashMap<String, String> parameters){
        // Caller parameters override the base parameters, and type_ids and extends then override
        // both.
        HashMap<String, String> requestParams = APIUtils.createBaseParameters();
        requestParams.putAll(parameters);
        requestParams.put("type_ids", StringUtils.getIdFromUri(parameters.get("uris")));
        // Asks the server to include icon and background media ids, theme ids and the description
        // for each type.
        requestParams.put("extends", "types.icon_media_id,types.bg_media_id,types.theme_ids,types.description");

        return ServiceFabric.getTypeService()
                .getTypesInfo(requestParams)
                .map(new Func1<ResponseBase<TypesResponse>, ResponseBase<TypesResponse>>() {
                    @Override
                    public ResponseBase<TypesResponse> call(ResponseBase<TypesResponse> typesResponse) {
                        // An empty list has nothing to fill, so the response is returned
                        // untouched.
                        if (typesResponse.getData().getItems().isEmpty()) {
                            return typesResponse;
                        }
                        // Only the first type gets its media resolved, which is the single item
                        // getDataWithHeader reads.
                        typesResponse.getData().getItems().get(0).fillMedia(typesResponse.getData().getMedia());
                        return typesResponse;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<ModelsResponse>> getModels(HashMap<String, String> parameters) {
        // Copying keeps the caller's map free of the extends entry.
        HashMap<String, String> requestParams = new HashMap<>(parameters);
        requestParams.put("extends", "models.white_media_id,models.vendor_id");
        return ServiceFabric.getModelService()
                .getModels(requestParams)
                .map(new Func1<ResponseBase<ModelsResponse>, ResponseBase<ModelsResponse>>() {
                    @Override
                    public ResponseBase<ModelsResponse> call(ResponseBase<ModelsResponse> responseBase) {
                        // Each model resolves its white-background media and its vendor from the
                        // lists returned with the page. Missing data or items skip this step and
                        // the response passes through.
                        if (responseBase.getData() != null && responseBase.getData().getItems() != null) {
                            ArrayList<Model> models = responseBase.getData().getItems();
                            for (int i = 0; i < models.size(); i++) {
                                models.get(i).fillWhiteBackground(responseBase.getData().getMedia());
                                models.get(i).fillVendor(responseBase.getData().getVendors());
                            }
                        }
                        return responseBase;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
