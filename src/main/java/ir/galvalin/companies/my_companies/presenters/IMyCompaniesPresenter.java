/*
 * Presenter contract for the companies list that also receives adapter row clicks and handles the
 * result of the add-company page.
 */
package ir.galvalin.companies.my_companies.presenters;

import android.content.Intent;

import ir.galvalin.companies.my_companies.views.MyCompaniesAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IMyCompaniesPresenter extends IBaseListPresenter, MyCompaniesAdapter.IEventListener {
    int CREATE_COMPANY_WITH_SITE_REQUEST_CODE = 11;
    boolean onCreateCompanyWithSiteResult(int requestCode, int responseCode, Intent data);
}
