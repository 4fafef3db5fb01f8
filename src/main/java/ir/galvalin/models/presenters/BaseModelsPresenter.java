/*
 * Drives a paged, searchable list of models. A search change stores the query, rewinds paging to
 * offset 0 and reloads. Each request combines subclass filter parameters with the page count and
 * the current query. A click on a model navigates by its URI, and back closes the view.
 */
package ir.galvalin.models.presenters;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.models.models.IModelsModel;
import ir.galvalin.models.views.IModelsView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

public abstract class BaseModelsPresenter extends BaseListPresenter<Model, ModelsResponse, IModelsView, IModelsModel>
        implements IModelsPresenter {

    /**
     * Null until the first search change, then kept so that later page requests keep the same
     * filter.
     */
    private String searchQuery;

    public BaseModelsPresenter(IModelsView view, IModelsModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void onSearchQueryTextChanged(String query) {
        this.searchQuery = query;
        setOffset(0);
        getData();
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = createBaseParams();

        params.put("count", getCount() + "");

        // An empty query adds no search key. Clearing the box after typing "abc" reloads from
        // offset 0 with no filter.
        if (searchQuery != null && !searchQuery.isEmpty())
            params.put("search", searchQuery);

        return params;
    }

    @Override
    public void onModelClick(Model model) {
        getView().goToModel(model.getUri());
    }

    @Override
    public void onBackClick() {
        getView().close();
    }

    protected abstract HashMap<String, String> createBaseParams();
}
