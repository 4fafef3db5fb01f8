/*
 * Builds the model subscription list on the shared models/types/vendors presenter, filtering
 * requests to models and opening the model screen on click.
 */
package ir.galvalin.subscription.models.presenters;

import ir.galvalin.subscription.base.models_types_venders.presenters.BaseModelsTypesVendorsSubscriptionsPresenter;
import ir.galvalin.subscription.models.models.IModelsSubscriptionModel;
import ir.galvalin.subscription.models.views.IModelsSubscriptionView;

import java.util.HashMap;

public class ModelsSubscriptionPresenter extends BaseModelsTypesVendorsSubscriptionsPresenter<IModelsSubscriptionView, IModelsSubscriptionModel> implements IModelsSubscriptionPresenter {

    public ModelsSubscriptionPresenter(IModelsSubscriptionView view, IModelsSubscriptionModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // The base parameters come first; setting "prefixes" to model afterwards limits the
        // subscriptions fetched to models.
        HashMap<String, String> params = super.createRequestParams();
        params.put("prefixes", "model");
        return params;
    }

    @Override
    public void onItemClick(String uri) {
        // Passes the clicked uri to the view, which opens the model screen.
        getView().goToModel(uri);
    }

}
