/*
 * View contract for search screens: list display of search responses, adapter creation and three
 * placeholder states, begin-input prompt, no results and hidden.
 */
package ir.galvalin.search.base.views;

import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.mvp.view.IBaseListView;

import java.util.List;

public interface IBaseSearchView extends IBaseListView<IBaseAdapterItem, SearchResponse>, IBaseMainView<SearchResponse> {
    void createAdapter(List<IBaseAdapterItem> data, int totalItemCount);

    void showBeginInputPlaceholder();

    void showNoResultsPlaceholder();

    void hidePlaceholder();
}
