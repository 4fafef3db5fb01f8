/*
 * A list model that can also fetch data together with a header. It returns an Rx 1 Observable of
 * the wrapped list response built from request parameters.
 */
package ir.galvalin.ui.mvp.model;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public interface IBaseListWithHeaderModel<ItemClass, DataClass extends BaseListResponse<ItemClass>> extends IBaseListModel<ItemClass, DataClass> {
    /**
     * BaseListWithHeaderPresenter uses this only for the first page. Later pages still go through
     * getData.
     */
    Observable<ResponseBase<DataClass>> getDataWithHeader(HashMap<String, String> params);
}
