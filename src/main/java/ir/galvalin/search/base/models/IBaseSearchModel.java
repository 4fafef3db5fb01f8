/*
 * Contract for search models: the list model's data loading for search responses, plus a call that
 * records a chosen item in search history.
 */
package ir.galvalin.search.base.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.mvp.model.IBaseListModel;

import rx.Observable;

public interface IBaseSearchModel extends IBaseListModel<IBaseAdapterItem, SearchResponse> {
    Observable<ResponseBase<SearchResponse>> addItemToSearchHistory(String uri);
}
