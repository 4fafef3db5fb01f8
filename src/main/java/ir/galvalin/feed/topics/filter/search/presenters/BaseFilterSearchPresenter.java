/*
 * Drives a paged search list of filter choices. Each query change sets the page offset back to
 * zero. An empty query restores the chosen-items screen, and any other query shows the results
 * layout and requests the first page. The current query travels to the model as a request
 * parameter. Subclasses decide how a chosen item is saved to or removed from the shared filter.
 */
package ir.galvalin.feed.topics.filter.search.presenters;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.feed.topics.filter.search.models.IBaseFilterSearchModel;
import ir.galvalin.feed.topics.filter.search.views.IBaseFilterSearchActivity;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

public abstract class BaseFilterSearchPresenter<
        ItemClass extends IBaseAdapterItem,
        DataClass extends BaseListResponse<ItemClass>,
        ViewClass extends IBaseFilterSearchActivity<ItemClass, DataClass>,
        ModelClass extends IBaseFilterSearchModel<ItemClass, DataClass>>
        extends BaseListPresenter<ItemClass, DataClass, ViewClass, ModelClass>
        implements IBaseFilterSearchPresenter<ItemClass, DataClass> {

    /**
     * Starts as an empty string, so a request built before any text change sends an empty search
     * value.
     */
    private String searchQuery = "";

    public BaseFilterSearchPresenter(ViewClass view, ModelClass model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void onSearchQueryTextChanged(String newText) {
        searchQuery = newText;
        // Reset before either branch so the new query's first page starts from the beginning
        // instead of continuing the previous query's paging.
        setOffset(0);

        if (searchQuery.isEmpty()) {
            // The chosen list is rebuilt before the empty-search layout appears, so items ticked
            // during the search show up there.
            getView().updateSelectedList();
            getView().switchToEmptySearchMode();
            getView().clearSearchList();
        } else {
            getView().switchToFullSearchMode();
            getData();
        }
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // For example, a count of 20 and the query "abc" give the map {count=20, search=abc}.
        params.put("count", "" + getCount());
        params.put("search", searchQuery);
        return params;
    }

    @Override
    public void onBackClick() {
        getView().close();
    }
}
