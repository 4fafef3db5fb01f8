/*
 * Drives company search on top of the base search presenter. It extends the base request
 * parameters with company-specific entries that name logo_id rather than media_id. On an item
 * click it runs the base handling, then sends the view to the company's URI.
 */
package ir.galvalin.search.companies.presenters;

import ir.galvalin.search.base.presenters.BaseSearchPresenter;
import ir.galvalin.search.companies.models.ICompaniesSearchModel;
import ir.galvalin.search.companies.views.ICompaniesSearchView;

import java.util.HashMap;

public class CompaniesSearchPresenter extends BaseSearchPresenter<ICompaniesSearchView, ICompaniesSearchModel> implements ICompaniesSearchPresenter {

    public CompaniesSearchPresenter(ICompaniesSearchView view, ICompaniesSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = super.createRequestParams();
        // These entries are added after the base parameters, so they replace any base values under
        // the same keys.
        params.put("extends", "companies.logo_id");
        params.put("prefixes", "company");
        return params;
    }

    @Override
    public void onItemClick(String uri) {
        // The base click handling runs before navigation.
        super.onItemClick(uri);
        getView().goToCompany(uri);
    }
}
