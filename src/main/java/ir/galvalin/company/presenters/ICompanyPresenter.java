/*
 * Presenter contract for the company screen: it joins the topics-with-header, refresh and adapter
 * event callbacks, and adds toolbar actions, the complaint menu listener and an activity result
 * hook.
 */
package ir.galvalin.company.presenters;

import android.content.Intent;

import ir.galvalin.company.views.CompanyAdapter;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.topics.presenters.IBaseTopicsWithHeaderPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

public interface ICompanyPresenter extends IBaseTopicsWithHeaderPresenter, IRefreshablePresenter,
        CompanyAdapter.IEventListener {
    /**
     * onCreateCompanyWithSiteResult handles a result only when its request code equals this value.
     */
    int CREATE_COMPANY_WITH_SITE_REQUEST_CODE = 11;

    void onBackClick();
    void onMenuClick();
    void onSettingsClick();
    void onSearchClick();
    boolean onCreateCompanyWithSiteResult(int requestCode, int resultCode, Intent data);

    MenuItem.IOnMenuItemClickListener getComplainItemClickListener();
}
