/*
 * Drives region search: each query change restarts paging from offset zero and reloads, the query
 * becomes the optional search parameter of the request, and an unfiltered result gets an
 * any-region entry at its top. Clicking a row hands that Geo back to the view, which closes.
 */
package ir.galvalin.companies.category_companies.filter.presenters;

import ir.galvalin.R;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Application;
import ir.galvalin.companies.category_companies.filter.models.IRegionSearchModel;
import ir.galvalin.companies.category_companies.filter.views.IRegionSearchView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

public class RegionSearchPresenter extends
        BaseListPresenter<Geo, GeoResponse, IRegionSearchView, IRegionSearchModel> implements IRegionSearchPresenter {

    /**
     * Starts empty, not null, because createRequestParams and getDataAdditionalAction both call
     * isEmpty on it.
     */
    private String searchQuery = "";

    public RegionSearchPresenter(IRegionSearchView view, IRegionSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void onSearchQueryTextChanged(String searchQuery) {
        // Stored before getData so createRequestParams sees the new text; the offset reset makes
        // the new query load its first page.
        this.searchQuery = searchQuery;
        setOffset(0);
        getData();
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> requestParams = new HashMap<>();
        if (!searchQuery.isEmpty()) {
            requestParams.put("search", searchQuery);
        }
        return requestParams;
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<GeoResponse> response) {
        if (searchQuery.isEmpty()) {
            Geo anyRegion = new Geo(IRegionSearchView.DEFAULT_REGION_ID, Application.getContext()
                    .getString(R.string.any_region));
            response.getData().getItems().add(0, anyRegion);
        }
    }

    @Override
    public void onItemClick(Geo item) {
        getView().closeWithResult(item);
    }
}
