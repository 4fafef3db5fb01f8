/*
 * Loads the user's type subscriptions and fills them with type details in one Rx chain. The
 * subscriptions request runs first, and its ids feed a second request for type info. The flatMap
 * result selector then merges both replies back into the original subscriptions response. Media
 * are attached to types first, then types to each Follow, so the emitted response carries filled
 * items. Both requests deliver their results on the Android main thread.
 */
package ir.galvalin.subscription.types.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.api.entities.responses.TypesResponse;
import ir.galvalin.subscription.base.models.BaseSubscriptionModel;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class TypesSubscriptionModel extends BaseSubscriptionModel implements ITypesSubscriptionModel {

    @Override
    protected Observable<ResponseBase<SubscriptionsResponse>> getSubscriptionsObservable(
            HashMap<String, String> params) {
        return ServiceFabric.getSubscriptionsService()
                .getSubscriptions(params)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResponseBase<SubscriptionsResponse>, Observable<ResponseBase<TypesResponse>>>() {
                    @Override
                    public Observable<ResponseBase<TypesResponse>> call(ResponseBase<SubscriptionsResponse> subscriptionsResponse) {

                        HashMap<String, String> params = new HashMap<String, String>();
                        // The type ids come from this subscriptions reply, so the types request
                        // cannot start until that reply has arrived.
                        params.put("type_ids", StringUtils.joinStringsByComma(subscriptionsResponse.getData().getIds()));
                        params.put("extends", "types.icon_media_id");
                        return ServiceFabric.getTypeService()
                                .getTypesInfo(params)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }, new Func2<ResponseBase<SubscriptionsResponse>, ResponseBase<TypesResponse>, ResponseBase<SubscriptionsResponse>>() {
                    @Override
                    public ResponseBase<SubscriptionsResponse> call(
                            ResponseBase<SubscriptionsResponse> subscriptionsResponseBase,
                            ResponseBase<TypesResponse> typesResponseBase) {

                        // Copying into fresh lists turns a missing data or items section into an
                        // empty list, so the fill loops below run zero times instead of failing.
                        ArrayList<Follow> subscriptions = new ArrayList<>();
                        if (subscriptionsResponseBase.getData() != null && subscriptionsResponseBase.getData().getItems() != null) {
                            subscriptions.addAll(subscriptionsResponseBase.getData().getItems());
                        }

                        //Get types and media
                        ArrayList<Type> types = new ArrayList<>();
                        ArrayList<Media> media = new ArrayList<>();
                        if (typesResponseBase.getData() != null) {

                            if (typesResponseBase.getData().getItems() != null) {
                                types.addAll(typesResponseBase.getData().getItems());
                            }

                            if (typesResponseBase.getData().getMedia() != null) {
                                media.addAll(typesResponseBase.getData().getMedia());
                            }
                        }
                        //Fill types with media
                        for (int i = 0; i < types.size(); i++) {
                            types.get(i).fillMedia(media);
                        }

                        //Fill subscriptions with types
                        for (int i = 0; i < subscriptions.size(); i++) {

                            subscriptions.get(i).fillType(types);
                        }

                        // The copied list replaces the items, and the same response object is
                        // returned to subscribers.
                        subscriptionsResponseBase.getData().setItems(subscriptions);

                        return subscriptionsResponseBase;
                    }
                });
    }
}
