/*
 * Fetches a page of models through a request that each subclass supplies. Each model then gets its
 * white-background media from the same response, and results are delivered on the Android main
 * thread. Subclasses only choose the endpoint; adding the extends parameter, the post-processing
 * and the thread switch are shared.
 */
package ir.galvalin.models.models;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public abstract class BaseModelsModel implements IModelsModel {
    @Override
    public Observable<ResponseBase<ModelsResponse>> getData(HashMap<String, String> params) {
        // This writes into the caller's map, so the caller's params also hold this key after the
        // call.
        params.put("extends", "models.white_media_id");

        return getRequest(params)
                .map(new Func1<ResponseBase<ModelsResponse>, ResponseBase<ModelsResponse>>() {
                    @Override
                    public ResponseBase<ModelsResponse> call(ResponseBase<ModelsResponse> modelsResponseBase) {
                        // The map step runs on whatever thread the request emits on. An empty item
                        // list skips the loop, and the response passes through with its items
                        // unchanged.
                        ArrayList<Model> models = modelsResponseBase.getData().getItems();
                        ArrayList<Media> media = modelsResponseBase.getData().getMedia();

                        Model model;
                        for (int i = 0; i < models.size(); i++) {
                            model = models.get(i);
                            model.fillWhiteBackground(media);
                        }

                        modelsResponseBase.getData().setModels(models);

                        return modelsResponseBase;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected abstract Observable<ResponseBase<ModelsResponse>> getRequest(HashMap<String, String> params);
}
