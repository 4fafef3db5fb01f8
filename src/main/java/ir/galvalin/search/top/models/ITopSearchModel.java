/*
 * Top search model contract: the base search model plus a search history request that takes query
 * parameters and emits the server response.
 */
package ir.galvalin.search.top.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.search.base.models.IBaseSearchModel;

import java.util.HashMap;

import rx.Observable;

public interface ITopSearchModel extends IBaseSearchModel
{
    Observable<ResponseBase<SearchResponse>> getSearchHistory(HashMap<String, String> params);
}
