/*
 * Fetches search results and records picked items in search history through the search service,
 * delivering each response on the Android main thread. getData passes every response through
 * handleSearchResponse, which subclasses supply, so they can reshape results before subscribers
 * see them.
 */
package ir.galvalin.search.base.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public abstract class BaseSearchModel implements IBaseSearchModel {

    @Override
    public Observable<ResponseBase<SearchResponse>> getData(HashMap<String, String> params) {
        // Switching to the main thread comes before map, so handleSearchResponse also runs on the
        // main thread.
        return ServiceFabric.getSearchService()
                .getSearchResult(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ResponseBase<SearchResponse>, ResponseBase<SearchResponse>>() {
                    @Override
                    public ResponseBase<SearchResponse> call(ResponseBase<SearchResponse> searchResponseResponseBase) {
                        return handleSearchResponse(searchResponseResponseBase);
                    }
                });
    }

    protected abstract ResponseBase<SearchResponse> handleSearchResponse(ResponseBase<SearchResponse> response);

    @Override
    public Observable<ResponseBase<SearchResponse>> addItemToSearchHistory(String uri) {
        // The item's uri is added on top of the shared base parameters.
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", uri);
        return ServiceFabric.getSearchService()
                .addItemToSearchHistory(params)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
