/*
 * Shared search logic for the vendor and model search models. Subclasses supply the list request
 * and the wrapping step. This class adds name ordering, plus a popular-items header fetched by a
 * second request.
 */
package ir.galvalin.garage.edit.parameters.models;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseSearchItem;

import java.util.HashMap;

import rx.Observable;

public abstract class BaseSearchModel<ItemClass extends IBaseSearchItem, ResponseClass extends BaseListResponse<ItemClass>
        , ResponseClassWithHeader extends  BaseSearchResponse<ItemClass,ResponseClass>>
        implements IBaseSearchModel<ItemClass, ResponseClass, ResponseClassWithHeader> {

    @Override
    public Observable<ResponseBase<ResponseClassWithHeader>> getData(HashMap<String, String> params) {
        // Works on a copy so the caller's map is not changed; any order the caller passed is
        // replaced by name.
        HashMap<String,String> paramsUpdated = new HashMap<>(params);
        paramsUpdated.put("order","name");
        return getDataList(paramsUpdated)
                .map(this::createResponseClassWithHeader);
    }

    @Override
    public Observable<ResponseBase<ResponseClassWithHeader>>getDataWithHeader(HashMap<String,String> params) {
        // Zip waits for both requests and emits one combined result, and if either request fails
        // the whole stream fails. A failure while copying the popular items is ignored, and the
        // plain list is still emitted.
        return Observable.zip(getPopular(params),getData(params),
                (popularResponseBase, responseBase) -> {
                    try {
                        responseBase.getData().setPopularItems(popularResponseBase.getData().getItems());
                    }catch (Exception ignored){}
                    return responseBase;
                });
   }

    private Observable<ResponseBase<ResponseClass>> getPopular(HashMap<String, String> params) {
        // A separate copy keeps count and the popular order out of the name-ordered request that
        // shares these params.
        HashMap<String,String> paramsUpdate = new HashMap<>(params);
        paramsUpdate.put("count",String.valueOf(POPULAR_COUNT));
        paramsUpdate.put("order","popular");
        return getDataList(paramsUpdate);
    }


    protected abstract ResponseBase<ResponseClassWithHeader> createResponseClassWithHeader(ResponseBase<ResponseClass> responseClassResponseBase);

    protected abstract Observable<ResponseBase<ResponseClass>> getDataList(HashMap<String,String> params);
}
