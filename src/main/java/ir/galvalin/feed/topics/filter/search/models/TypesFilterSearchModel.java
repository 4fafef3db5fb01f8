/*
 * Loads types from the type service for the types filter search list, marking as checked each type
 * whose id is among the type ids of the static filter held by TopicFilterActivity.
 * getSelectedItems fetches type info with no marking. Results from both methods reach subscribers
 * on the Android main thread.
 */
package ir.galvalin.feed.topics.filter.search.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TypesResponse;
import ir.galvalin.feed.topics.filter.views.TopicFilterActivity;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TypesFilterSearchModel implements ITypesFilterSearchModel {

    @Override
    public Observable<ResponseBase<TypesResponse>> getData(HashMap<String, String> params) {
        return ServiceFabric.getTypeService().getTypes(params)
                .map(new Func1<ResponseBase<TypesResponse>, ResponseBase<TypesResponse>>() {
                    @Override
                    public ResponseBase<TypesResponse> call(ResponseBase<TypesResponse> response) {
                        ArrayList<Type> items = response.getData().getItems();
                        ArrayList<String> staticFilterIds = new ArrayList<String>(TopicFilterActivity.getStaticFilter().loadSearchFilterTypeIds());
                        for (int i = 0; i < items.size(); i++) {
                            // Matches by equality against the id halves of stored entries, e.g.
                            // "7;Coupe" checks a type with id "7"; other types keep their flag.
                            if (staticFilterIds.indexOf(items.get(i).getTypeId()) > -1)
                                items.get(i).setChecked(true);
                        }
                        response.getData().setTypes(items);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<TypesResponse>> getSelectedItems(HashMap<String, String> params) {
        return ServiceFabric.getTypeService().getTypesInfo(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
