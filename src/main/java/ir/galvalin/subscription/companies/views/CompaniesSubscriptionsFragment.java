/*
 * Shows a user's company subscriptions by giving the base subscription fragment its company
 * adapter, presenter and empty-list text.
 */
package ir.galvalin.subscription.companies.views;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.subscription.base.views.BaseSubscriptionFragment;
import ir.galvalin.subscription.companies.models.CompaniesSubscriptionsModel;
import ir.galvalin.subscription.companies.presenters.CompaniesSubscriptionsPresenter;
import ir.galvalin.subscription.companies.presenters.ICompaniesSubscriptionsPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public final class CompaniesSubscriptionsFragment extends BaseSubscriptionFragment<CompaniesSubscriptionsAdapter, ICompaniesSubscriptionsPresenter> implements ICompaniesSubscriptionsView {

    @Override
    public void createAdapter(List<IBaseAdapterItem> adapterItems, int itemCount) {
        // The presenter also serves as the adapter's event listener, because
        // ICompaniesSubscriptionsPresenter extends the adapter's IEventListener.
        this.adapter = new CompaniesSubscriptionsAdapter(adapterItems, itemCount, getPresenter());
    }

    @Override
    protected String getNoSubscriptionsPlaceholderText(String userName) {
        // The user name fills the placeholder in the string resource, so the empty state names
        // whose subscriptions are missing.
        return Application.getContext().getString(R.string.no_companies_subscriptions_placeholder, userName);
    }

    @Override
    public ICompaniesSubscriptionsPresenter createPresenter() {
        // Wires this fragment as the view together with a new model, and uses Const.DEFAULT_COUNT
        // as the page size.
        return new CompaniesSubscriptionsPresenter(this, new CompaniesSubscriptionsModel(), Const.DEFAULT_COUNT);
    }

}
