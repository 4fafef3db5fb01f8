/*
 * Company search screen that wires the MVP pieces together. It builds a presenter around itself
 * and a fresh CompaniesSearchModel, using Const.DEFAULT_COUNT as the page size, and builds the
 * adapter around that presenter.
 */
package ir.galvalin.search.companies.views;

import ir.galvalin.app.Const;
import ir.galvalin.search.base.views.BaseSearchFragment;
import ir.galvalin.search.companies.models.CompaniesSearchModel;
import ir.galvalin.search.companies.presenters.CompaniesSearchPresenter;
import ir.galvalin.search.companies.presenters.ICompaniesSearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public final class CompaniesSearchFragment extends BaseSearchFragment<CompaniesSearchAdapter, ICompaniesSearchPresenter> implements ICompaniesSearchView
{
    @Override
    public ICompaniesSearchPresenter createPresenter()
    {
        return new CompaniesSearchPresenter(this, new CompaniesSearchModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void createAdapter( List<IBaseAdapterItem> items, int totalItemCount )
    {
        // The presenter doubles as the adapter's event listener, so row events reach it.
        adapter = new CompaniesSearchAdapter(items, totalItemCount, getPresenter());
    }

}
