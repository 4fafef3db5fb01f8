/*
 * Loads the user's bikes, fills each one from the media, model and vendor lists carried in the
 * same response, and, when the first bike's model is a modification, fetches its general model in
 * a second request and attaches it to every bike. Upload, add and edit calls pass straight to the
 * API services. Every returned Observable delivers on the Android main thread.
 */
package ir.galvalin.garage.edit.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EditGarageModel implements IEditGarageModel{

    @Override
    public Observable<ResponseBase<BikesResponse>> getData(HashMap<String,String> params) {

        // Writes into the caller's own map, so this extends entry stays in it after the call.
        params.put("extends","bikes.pic_id,bikes.user_id,bikes.model_id,bikes.vendor_id");
        return ServiceFabric.getOldBikeService().getBikesInfo(params)
                .map(response -> {
                    // With no data or no item list the response passes through untouched;
                    // otherwise every bike is filled from lists held in the same response.
                    if (response.getData()!=null && response.getData().getItems()!=null) {
                        ArrayList<Bike> items = response.getData().getItems();
                        for (int i=0;i<items.size();i++) {
                            Bike bike = items.get(i);
                            bike.fillMedia(response.getData().getMedia());
                            bike.fillModel(response.getData().getModels());
                            bike.fillVendor(response.getData().getVendors());
                        }
                    }
                    return response;
                })
                .flatMap(response->{
                    Model model;
                    try {
                        // Only the first bike decides whether a second request is made; missing
                        // data or an empty item list throws here and yields an empty
                        // ModelsResponse wrapper instead.
                        model = response.getData().getItems().get(0).getModel();
                    }catch (Exception exc) {
                        return Observable.just(new ResponseBase<ModelsResponse>());
                    }
                    if (model==null || !model.isModification())
                        return Observable.just(new ResponseBase<ModelsResponse>());
                    else {
                        String id = model.getGeneralModelId();
                        HashMap<String, String> modelParams = new HashMap<>();
                        modelParams.put("model_ids", id);
                        // The general model's id is sent as model_ids.
                        return ServiceFabric.getModelService().getModelsInfo(modelParams).observeOn(AndroidSchedulers.mainThread());
                    }
                }, (bikesResponseResponseBase, modelsResponseResponseBase) -> {
                    // The result selector pairs each models response with the original bikes
                    // response, and every bike gets the same models list. Any exception here, such
                    // as from a wrapper without data, is swallowed, and the bikes response is
                    // returned as it was.
                    try {
                        ArrayList<Bike> bikes = bikesResponseResponseBase.getData().getItems();
                        for (int i=0;i<bikes.size();i++) {
                            Bike bike = bikes.get(i);
                            bike.fillGeneralModel(modelsResponseResponseBase.getData().getItems());
                        }
                    } catch (Exception ignored) {

                    }
                    return bikesResponseResponseBase;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<MediaResponse>> uploadFile(HashMap<String, RequestBody> params, MultipartBody.Part filePart) {
        return ServiceFabric.getOldMediaService().uploadMedia(params,filePart).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<BikesResponse>> addBike(HashMap<String, String> parameters) {
        return ServiceFabric.getOldBikeService().addBike(parameters).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<BikesResponse>> editBike(HashMap<String, String> parameters) {
        return ServiceFabric.getOldBikeService().editBike(parameters).observeOn(AndroidSchedulers.mainThread());
    }
}
