/*
 * List model contract for a filter search screen, generic over the item type and its list
 * response, adding getSelectedItems as a second request with its own params.
 */
package ir.galvalin.feed.topics.filter.search.models;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.ui.mvp.model.IBaseListModel;

import java.util.HashMap;

import rx.Observable;

public interface IBaseFilterSearchModel<ItemClass, DataClass extends BaseListResponse<ItemClass>>
        extends IBaseListModel<ItemClass, DataClass> {

    Observable<ResponseBase<DataClass>> getSelectedItems(HashMap<String, String> params);

}
