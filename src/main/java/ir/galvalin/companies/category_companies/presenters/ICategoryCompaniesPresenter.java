/*
 * Presenter contract for the category company screen: base list operations, row clicks through the
 * adapter's IEventListener, and handlers for the sort and region header controls and their
 * results.
 */
package ir.galvalin.companies.category_companies.presenters;

import android.content.Intent;

import ir.galvalin.companies.category_companies.views.CategoryCompaniesAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface ICategoryCompaniesPresenter extends IBaseListPresenter, CategoryCompaniesAdapter.IEventListener {
    void onChooseSortTypeClick();

    void onChooseRegionClick();

    boolean onHeaderChanged(int requestCode, int resultCode, Intent data);
}
