/*
 * Shows a user's model subscriptions by giving the shared models/types/vendors fragment its model
 * adapter, presenter and empty-list text.
 */
package ir.galvalin.subscription.models.views;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.subscription.base.models_types_venders.views.BaseModelsTypesVendorsSubscriptionsAdapter;
import ir.galvalin.subscription.base.models_types_venders.views.BaseModelsTypesVendorsSubscriptionsFragment;
import ir.galvalin.subscription.models.models.ModelsSubscriptionModel;
import ir.galvalin.subscription.models.presenters.IModelsSubscriptionPresenter;
import ir.galvalin.subscription.models.presenters.ModelsSubscriptionPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class ModelsSubscriptionFragment extends BaseModelsTypesVendorsSubscriptionsFragment<ModelsSubscriptionAdapter, IModelsSubscriptionPresenter> implements IModelsSubscriptionView {

    @Override
    public void createAdapter(List<IBaseAdapterItem> adapterItems, int itemCount) {
        // Hands the presenter to the adapter as its event listener, so row clicks and follow
        // toggles come back to ModelsSubscriptionPresenter.
        this.adapter = new ModelsSubscriptionAdapter(adapterItems, itemCount, getPresenter());
    }

    @Override
    protected String getNoSubscriptionsPlaceholderText(String userName) {
        // Formats the user name into the string resource that is shown when the user follows no
        // models.
        return Application.getContext().getString(R.string.no_models_subscriptions_placeholder, userName);
    }

    @Override
    public IModelsSubscriptionPresenter createPresenter() {
        // Pairs the presenter with ModelsSubscriptionModel, so rows come with models and
        // white-background media already filled, and uses Const.DEFAULT_COUNT per page.
        return new ModelsSubscriptionPresenter(this, new ModelsSubscriptionModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public BaseModelsTypesVendorsSubscriptionsAdapter getAdapter() {
        return adapter;
    }

}
