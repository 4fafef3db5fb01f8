/*
 * Screen for the type subscriptions list. It wires a TypesSubscriptionAdapter and a
 * TypesSubscriptionPresenter into the shared base fragment and supplies the empty-list message.
 */
package ir.galvalin.subscription.types.views;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.subscription.base.models_types_venders.views.BaseModelsTypesVendorsSubscriptionsAdapter;
import ir.galvalin.subscription.base.models_types_venders.views.BaseModelsTypesVendorsSubscriptionsFragment;
import ir.galvalin.subscription.types.models.TypesSubscriptionModel;
import ir.galvalin.subscription.types.presenters.ITypesSubscriptionPresenter;
import ir.galvalin.subscription.types.presenters.TypesSubscriptionPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public final class TypesSubscriptionFragment extends BaseModelsTypesVendorsSubscriptionsFragment<TypesSubscriptionAdapter, ITypesSubscriptionPresenter> implements ITypesSubscriptionView {

    @Override
    public void createAdapter(List<IBaseAdapterItem> items, int itemCount) {
        // The presenter serves as the adapter's event listener, so adapter events reach the
        // presenter directly.
        adapter = new TypesSubscriptionAdapter(items, itemCount, getPresenter());
    }

    @Override
    public ITypesSubscriptionPresenter createPresenter() {
        // The fragment itself is the view, paired with a fresh TypesSubscriptionModel and with
        // Const.DEFAULT_COUNT as the page size.
        return new TypesSubscriptionPresenter(this, new TypesSubscriptionModel(), Const.DEFAULT_COUNT);
    }

    @Override
    protected String getNoSubscriptionsPlaceholderText(String query) {
        // The query is substituted into the format string resource, so the message can name the
        // searched text.
        return Application.getContext().getString(R.string.no_types_subscriptions_placeholder, query);
    }

    @Override
    public BaseModelsTypesVendorsSubscriptionsAdapter getAdapter() {
        return adapter;
    }
}
