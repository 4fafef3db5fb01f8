/*
 * Vendor subscriptions screen: it builds a VendorsSubscriptionsPresenter with a fresh
 * VendorsSubscriptionsModel, plus a VendorsSubscriptionsAdapter that reports row events to that
 * presenter, and supplies the text shown when the list is empty.
 */
package ir.galvalin.subscription.vendors.views;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.subscription.base.models_types_venders.views.BaseModelsTypesVendorsSubscriptionsAdapter;
import ir.galvalin.subscription.base.models_types_venders.views.BaseModelsTypesVendorsSubscriptionsFragment;
import ir.galvalin.subscription.vendors.models.VendorsSubscriptionsModel;
import ir.galvalin.subscription.vendors.presenters.IVendorsSubscriptionsPresenter;
import ir.galvalin.subscription.vendors.presenters.VendorsSubscriptionsPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class VendorsSubscriptionsFragment extends BaseModelsTypesVendorsSubscriptionsFragment<VendorsSubscriptionsAdapter, IVendorsSubscriptionsPresenter> implements IVendorsSubscriptionsView {
    @Override
    public void createAdapter(List<IBaseAdapterItem> items, int itemCount) {
        adapter = new VendorsSubscriptionsAdapter(items, itemCount, getPresenter());
    }

    @Override
    public IVendorsSubscriptionsPresenter createPresenter() {
        // Const.DEFAULT_COUNT becomes the presenter's page size.
        return new VendorsSubscriptionsPresenter(this, new VendorsSubscriptionsModel(), Const.DEFAULT_COUNT);
    }

    @Override
    protected String getNoSubscriptionsPlaceholderText(String type) {
        // Formats the type argument into the no_vendors_subscriptions_placeholder string resource.
        return Application.getContext().getString(R.string.no_vendors_subscriptions_placeholder, type);
    }

    @Override
    public BaseModelsTypesVendorsSubscriptionsAdapter getAdapter() {
        // Returns the stored adapter widened to BaseModelsTypesVendorsSubscriptionsAdapter, the
        // return type that the overridden getAdapter declares.
        return adapter;
    }
}
