/*
 * Drives the companies list through the shared list presenter. It builds request parameters with
 * the is_i_admin flag set to y, shows the placeholder when a loaded response has no items,
 * forwards row clicks to the view, and reloads the list when the add-company page returns.
 */
package ir.galvalin.companies.my_companies.presenters;

import android.content.Intent;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.companies.my_companies.models.IMyCompaniesModel;
import ir.galvalin.companies.my_companies.views.IMyCompaniesView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

public class MyCompaniesPresenter extends BaseListPresenter<Company, CompaniesResponse, IMyCompaniesView, IMyCompaniesModel> implements IMyCompaniesPresenter {
    public MyCompaniesPresenter(IMyCompaniesView view, IMyCompaniesModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // Requests the extra company fields logo_id and sub_uri on top of the base parameters.
        params.put("extends", "companies.logo_id, companies.sub_uri");
        params.put("is_i_admin", "y");

        return params;
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<CompaniesResponse> response) {
        if (response.getData().getItems().size() == 0)
            getView().showPlaceholder();
    }

    @Override
    public void onItemClick(String uri) {
        getView().goToCompany(uri);
    }

    @Override
    public boolean onCreateCompanyWithSiteResult(int requestCode, int responseCode, Intent data) {
        // Any other request code returns false, so the fragment passes the result on to its
        // default handling. The response code and data are not checked, so every return from that
        // page reloads.
        if (requestCode == CREATE_COMPANY_WITH_SITE_REQUEST_CODE) {
            getData();
            return true;
        }

        return false;
    }
}
