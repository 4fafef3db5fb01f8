/*
 * View contract that joins the shared list view and the main-screen view, and adds navigation to
 * the add-company page and an empty-list placeholder.
 */
package ir.galvalin.companies.my_companies.views;

import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IMyCompaniesView extends IBaseListView<Company, CompaniesResponse>, IBaseMainView<CompaniesResponse> {
    void goToAddCompany();

    void showPlaceholder();
}
