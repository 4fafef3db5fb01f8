/*
 * Drives a paged search list: it keeps the current query, builds request parameters from it, and
 * tells the view which placeholder to show after each load. A changed non-empty query resets the
 * offset and loads, and result clicks are sent to the model for history.
 */
package ir.galvalin.search.base.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.search.base.models.IBaseSearchModel;
import ir.galvalin.search.base.views.IBaseSearchView;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

import rx.Subscriber;

public abstract class BaseSearchPresenter<ViewClass extends IBaseSearchView, ModelClass extends IBaseSearchModel>
        extends BaseListPresenter<IBaseAdapterItem, SearchResponse, ViewClass, ModelClass>
        implements IBaseSearchPresenter {

    /**
     * Starts empty, which keeps the search key out of requests until a query is entered.
     */
    protected String searchQuery = "";

    public BaseSearchPresenter(ViewClass view, ModelClass model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();

        // An empty query leaves the search key out rather than sending an empty value.
        if (!searchQuery.isEmpty()) {
            params.put("search", searchQuery);
        }
        params.put("count", getCount().toString());
        return params;
    }

    @Override
    public void onSearchQueryTextChanged(String searchQuery) {
        if (searchQuery.isEmpty()) {
            getView().showBeginInputPlaceholder();
        }
        // Only a real change resets paging: typing "ab" after "a" sets offset 0 and reloads, while
        // repeating "ab" does nothing. Clearing to "" stores the empty query and resets the offset
        // but skips the request.
        if (!searchQuery.equals(this.searchQuery)) {
            this.searchQuery = searchQuery;
            setOffset(0);
            if (!searchQuery.isEmpty()) {
                getData();
            }
        }
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<SearchResponse> response) {
        if (response.getData().getCount() == 0) {
            getView().showNoResultsPlaceholder();
        } else {
            getView().hidePlaceholder();
        }
    }

    @Override
    public void onItemClick(String uri) {
        // The subscriber's callbacks are empty, so the response and any error are dropped.
        getModel()
                .addItemToSearchHistory(uri)
                .subscribe(new Subscriber<ResponseBase<SearchResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<SearchResponse> searchResponseResponseBase) {

                    }
                });
    }
}
