/*
 * Fetches bike models and bike types from the remote services, attaches related media and vendor
 * names to them, and merges both into one models response. getData zips getBikes with the types
 * request, so one response carries the models and the types. The presenter calls getBikes alone
 * for further pages and for reloads after a sort change. Both requests switch to the Android main
 * thread before emitting, so the merge and every subscriber run there.
 */
package ir.galvalin.bike.bikes.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TypesResponse;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class BikesModel implements IBikesModel {

    @Override
    public Observable<ResponseBase<ModelsResponse>> getData(HashMap<String, String> standard) {
        // zip waits for one item from each source and pairs them, so a page of models is emitted
        // only together with the types. If either request fails, the merged observable fails.
        return Observable.zip(getBikes(standard), getTypesObservable(),
                new Func2<ResponseBase<ModelsResponse>, ResponseBase<TypesResponse>, ResponseBase<ModelsResponse>>() {
                    @Override
                    public ResponseBase<ModelsResponse> call(ResponseBase<ModelsResponse> modelsResponseResponseBase, ResponseBase<TypesResponse> typesResponseBase) {
                        // A types error takes precedence: the models data is dropped and the types
                        // errors are copied onto the models response, so the combined result
                        // carries no data, only the type errors.
                        if (typesResponseBase.getErrors() != null && !typesResponseBase.getErrors().isEmpty()) {
                            modelsResponseResponseBase.setData(null);
                            modelsResponseResponseBase.setErrors(typesResponseBase.getErrors());
                        } else {
                            // Otherwise the type list is attached to the models data, where
                            // BikesPresenter.getDataAdditionalAction reads its size.
                            modelsResponseResponseBase.getData().setTypes(typesResponseBase.getData().getItems());
                        }
                        return modelsResponseResponseBase;
                    }
                });
    }

    private Observable<ResponseBase<TypesResponse>> getTypesObservable() {
        HashMap<String, String> params = new HashMap<>();
        // Requests up to 100 types, with the extends entry naming the icon media field, so the
        // response also holds the media list handed to each type below.
        params.put("count", "100");
        params.put("extends", "types.icon_media_id");
        return ServiceFabric.getTypeService().getTypes(params)
                .map(new Func1<ResponseBase<TypesResponse>, ResponseBase<TypesResponse>>() {
                    @Override
                    public ResponseBase<TypesResponse> call(ResponseBase<TypesResponse> responseBase) {
                        ArrayList<Type> types = responseBase.getData().getItems();
                        ArrayList<Media> medias = responseBase.getData().getMedia();
                        // Each type receives the whole media list of the response through
                        // fillMedia.
                        for (int i = 0; i < types.size(); i++) {
                            types.get(i).fillMedia(medias);
                        }
                        responseBase.getData().setTypes(types);
                        return responseBase;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<ModelsResponse>> getBikes(HashMap<String, String> standard) {
        // This writes into the caller's map, so the map passed in comes back holding this extends
        // entry.
        standard.put("extends", "models.white_media_id, models.vendor_id");
        return ServiceFabric.getModelService().getModels(standard)
                .map(new Func1<ResponseBase<ModelsResponse>, ResponseBase<ModelsResponse>>() {
                    @Override
                    public ResponseBase<ModelsResponse> call(ResponseBase<ModelsResponse> responseBase) {
                        ArrayList<Model> models = responseBase.getData().getItems();
                        ArrayList<Media> medias = responseBase.getData().getMedia();
                        ArrayList<Vendor> vendors = responseBase.getData().getVendors();
                        for (int i = 0; i < models.size(); i++) {
                            models.get(i).fillWhiteBackground(medias);
                            // Linear search per model: the first vendor with an equal id supplies
                            // the name, and a model with no match keeps its vendor name unchanged.
                            // For example, 20 models and 5 vendors take at most 100 comparisons.
                            for (int j = 0; j < vendors.size(); j++) {
                                if (vendors.get(j).getVendorId().equals(models.get(i).getVendorId())) {
                                    models.get(i).setVendorName(vendors.get(j).getName());
                                    break;
                                }
                            }
                        }
                        responseBase.getData().setModels(models);
                        return responseBase;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
