/*
 * Requests types from the type service with the given query parameters. In a map step it marks
 * each returned type as checked only when the type's URI equals the inherited selectedUri. It then
 * hands the response to subscribers on the Android main thread.
 */
package ir.galvalin.topic.create.titles.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TypesResponse;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TopicTypesModel extends BaseTopicTitlesModel<Type, TypesResponse> {

    @Override
    public Observable<ResponseBase<TypesResponse>> getData(HashMap<String, String> params) {
        return ServiceFabric.getTypeService()
                .getTypes(params)
                .map(new Func1<ResponseBase<TypesResponse>, ResponseBase<TypesResponse>>() {
                    @Override
                    public ResponseBase<TypesResponse> call(ResponseBase<TypesResponse> response) {
                        // A response without data is returned as it is, so getItems is only called
                        // when data exists.
                        if (response.getData() == null) {
                            return response;
                        }
                        // Only the type whose URI matches selectedUri ends up checked.
                        ArrayList<Type> types = response.getData().getItems();
                        for (int i = 0; i < types.size(); i++) {
                            // selectedUri is tested for null first and then used as the receiver.
                            // A null selectedUri or a null type URI therefore just gives false.
                            // For example, with selectedUri "b" and URIs "a", "b" and null, the
                            // results are false, true and false.
                            types.get(i).setChecked(selectedUri != null && selectedUri.equals(types.get(i).getUri()));
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

}
