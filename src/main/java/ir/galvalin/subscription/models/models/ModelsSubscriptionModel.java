/*
 * Loads a page of model subscriptions in two requests. The first fetches the subscriptions, and
 * each response is then used to fetch details for the models it lists. A result selector merges
 * both responses into the original subscriptions response and emits it. The white-background media
 * are attached to the models first, and the models are then attached to their follows. A failure
 * in either request ends the observable with that error.
 */
package ir.galvalin.subscription.models.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.subscription.base.models.BaseSubscriptionModel;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class ModelsSubscriptionModel extends BaseSubscriptionModel implements IModelsSubscriptionModel {

    @Override
    protected Observable<ResponseBase<SubscriptionsResponse>> getSubscriptionsObservable(HashMap<String, String> params) {
        // Both requests are observed on the Android main thread, so the merge below runs there as
        // well.
        return ServiceFabric.getSubscriptionsService().getSubscriptions(params).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResponseBase<SubscriptionsResponse>, Observable<ResponseBase<ModelsResponse>>>() {
                    @Override
                    public Observable<ResponseBase<ModelsResponse>> call(ResponseBase<SubscriptionsResponse> subscriptionsResponseResponseBase) {
                        HashMap<String, String> params = new HashMap<>();
                        // Asks only for the models named in this page, with the subscription ids
                        // joined by joinStringsByComma into one parameter, and extends each model
                        // with its white media id.
                        params.put("model_ids", StringUtils.joinStringsByComma(subscriptionsResponseResponseBase.getData().getIds()));
                        params.put("extends", "models.white_media_id");
                        return ServiceFabric.getModelService().getModelsInfo(params).observeOn(AndroidSchedulers.mainThread());
                    }
                }, new Func2<ResponseBase<SubscriptionsResponse>, ResponseBase<ModelsResponse>, ResponseBase<SubscriptionsResponse>>() {
                    @Override
                    public ResponseBase<SubscriptionsResponse> call(ResponseBase<SubscriptionsResponse> subscriptionsResponseResponseBase, ResponseBase<ModelsResponse> modelsResponseResponseBase) {
                        ArrayList<Follow> followedItems = new ArrayList<>();
                        SubscriptionsResponse subscriptionsResponse = subscriptionsResponseResponseBase.getData();
                        // A missing data or items list leaves followedItems empty, so the loop
                        // that fills models skips it.
                        if (subscriptionsResponse != null && subscriptionsResponse.getItems() != null) {
                            followedItems.addAll(subscriptionsResponse.getItems());
                        }

                        ArrayList<Model> modelList = new ArrayList<>();
                        ArrayList<Media> mediumList = new ArrayList<>();
                        ModelsResponse modelsResponse = modelsResponseResponseBase.getData();
                        // Missing models or media give empty lists here too; a model with no media
                        // in the list goes through fillWhiteBackground with an empty list.
                        if (modelsResponse != null) {
                            if (modelsResponse.getItems() != null) {
                                modelList.addAll(modelsResponse.getItems());
                            }
                            if (modelsResponse.getMedia() != null) {
                                mediumList.addAll(modelsResponse.getMedia());
                            }
                        }

                        // Runs before the follows are filled, so each follow that picks up a model
                        // from modelList gets one that already has its white background.
                        for (int i = 0; i < modelList.size(); i++) {
                            Model model = modelList.get(i);
                            model.fillWhiteBackground(mediumList);
                        }

                        for (int i = 0; i < followedItems.size(); i++) {
                            Follow followedItem = followedItems.get(i);
                            followedItem.fillModel(modelList);
                        }

                        // Puts the enriched follows back into the same response object, which is
                        // then returned in place of a new one.
                        subscriptionsResponseResponseBase.getData().setItems(followedItems);
                        return subscriptionsResponseResponseBase;
                    }
                });
    }

}
