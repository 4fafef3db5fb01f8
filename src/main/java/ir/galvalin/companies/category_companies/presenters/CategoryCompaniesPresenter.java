/*
 * Drives the category company list. It builds search parameters from the view's category, sort and
 * region, and shows a placeholder when a page comes back empty. It also handles results from the
 * region picker and the sort dialog. createRequestParams and getDataAdditionalAction override
 * BaseListPresenter. When a header choice changes, the presenter first stores the new value in the
 * view and then calls getData, so the next request reads it from the view's getters.
 */
package ir.galvalin.companies.category_companies.presenters;

import android.content.Intent;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.companies.category_companies.filter.views.IRegionSearchView;
import ir.galvalin.companies.category_companies.models.ICategoryCompaniesModel;
import ir.galvalin.companies.category_companies.views.ICategoryCompaniesView;
import ir.galvalin.sort.ChooseSortTypeDialog;
import ir.galvalin.sort.SortType;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

public class CategoryCompaniesPresenter extends BaseListPresenter<Company, CompaniesResponse, ICategoryCompaniesView, ICategoryCompaniesModel> implements ICategoryCompaniesPresenter {

    public CategoryCompaniesPresenter(ICategoryCompaniesView view, ICategoryCompaniesModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<CompaniesResponse> response) {
        // An empty page shows one of two placeholders. With the default region the category itself
        // has no companies, so the sort and region header is hidden too. With a specific region
        // only the region placeholder appears and the header stays visible, so another region can
        // be picked.
        if (response.getData().getItems().size() == 0) {
            if (getView().getRegionId().equals(IRegionSearchView.DEFAULT_REGION_ID)) {
                getView().showCategoryPlaceholder();
                getView().hideHeader();
            } else {
                getView().showRegionPlaceholder();
            }
        } else {
            getView().hidePlaceholder();
        }
    }

    @Override
    public void onItemClick(String uri) {
        getView().goToCompany(uri);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // The view holds a category URI; only the id extracted from it is sent as category_ids.
        String categoryId = StringUtils.getIdFromUri(getView().getCategoryUri());
        params.put("category_ids", categoryId);
        params.put("extends", "companies.logo_id");
        params.put("order", getView().getSortId());
        // Only the name sort runs ascending; rating or any other sort id runs descending, e.g.
        // order=rating gives direction=desc.
        params.put("direction", getView().getSortId().equals("name") ? "asc" : "desc");
        String regionId = getView().getRegionId();
        // geo_id is sent only for a concrete region; the default region id means no region filter
        // in the request.
        if (!regionId.equals(IRegionSearchView.DEFAULT_REGION_ID)) {
            params.put("geo_id", regionId);
        }
        return params;
    }

    @Override
    public void onChooseSortTypeClick() {
        getView().showChooseSortTypeDialog();
    }

    @Override
    public void onChooseRegionClick() {
        getView().showChooseRegionActivity();
    }

    @Override
    public boolean onHeaderChanged(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // region chosen in RegionSearchActivity
            case IRegionSearchView.SEARCH_CITY_REQUEST_CODE:
                // With no result intent the current region stays and nothing reloads, yet the
                // request code is still reported as handled.
                if (data != null) {
                    String regionId = data.getStringExtra("SEARCH_CITY_ID");
                    String regionName = data.getStringExtra("SEARCH_CITY_NAME");
                    // The view stores the new region id before getData, so the rebuilt parameters
                    // include the new geo_id.
                    getView().changeHeaderRegion(regionId, regionName);
                    getData();
                }
                return true;

            // sort type chosen in ChooseSortTypeDialog
            case ChooseSortTypeDialog.CHOOSE_SORT_DIALOG_REQUEST_CODE:
                String sortId = data.getStringExtra("CHOOSE_SORT_ID_CODE");
                // Picking the sort already in use does nothing. Otherwise the sort id, the chosen
                // flag in the sort type list and the header label are all updated before
                // reloading.
                if (!getView().getSortId().equals(sortId)) {
                    getView().setSortId(sortId);
                    SortType.setChosenSortType(getView().getSortTypes(), sortId);
                    getView().changeHeaderSortType(SortType.getSortById(getView().getSortTypes(), sortId).getHeaderName());
                    getData();
                }
                return true;
        }
        // Returning false lets the fragment pass any other request code to its superclass.
        return false;
    }
}
