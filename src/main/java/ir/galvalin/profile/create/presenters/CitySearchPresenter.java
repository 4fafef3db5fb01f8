/*
 * Feeds the paged city list from a search box. Each query change stores the text, resets the
 * offset to zero and reloads through the base list presenter, which builds its request from
 * createRequestParams.
 */
package ir.galvalin.profile.create.presenters;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.profile.create.models.ICitySearchModel;
import ir.galvalin.profile.create.views.ICitySearchView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

public class CitySearchPresenter extends BaseListPresenter<Geo, GeoResponse, ICitySearchView, ICitySearchModel>
        implements ICitySearchPresenter {

    private String searchQuery = "";

    public CitySearchPresenter(ICitySearchView view, ICitySearchModel model, int limit) {
        super(view, model, limit);
    }

    @Override
    public void onSearchQueryTextChanged(String query) {
        searchQuery = query;
        setOffset(0);
        getData();
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // An empty query leaves out the search key, so the request lists cities with no text
        // filter.
        if (!searchQuery.isEmpty()) {
            params.put("search", searchQuery);
        }
        params.put("type", "city");
        return params;
    }
}
