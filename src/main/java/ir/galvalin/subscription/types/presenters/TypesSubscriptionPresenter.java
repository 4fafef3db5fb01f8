/*
 * Presenter for the type subscriptions list, reusing the shared base flow and narrowing requests
 * to types.
 */
package ir.galvalin.subscription.types.presenters;

import ir.galvalin.subscription.base.models_types_venders.presenters.BaseModelsTypesVendorsSubscriptionsPresenter;
import ir.galvalin.subscription.types.models.ITypesSubscriptionModel;
import ir.galvalin.subscription.types.views.ITypesSubscriptionView;

import java.util.HashMap;

public class TypesSubscriptionPresenter extends BaseModelsTypesVendorsSubscriptionsPresenter<ITypesSubscriptionView, ITypesSubscriptionModel> implements ITypesSubscriptionPresenter {

    public TypesSubscriptionPresenter(ITypesSubscriptionView view, ITypesSubscriptionModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Starts from the base parameters and adds prefixes=type; put replaces any prefixes value
        // the base already set.
        HashMap<String, String> params = super.createRequestParams();

        params.put("prefixes", "type");

        return params;
    }

    @Override
    public void onItemClick(String uri) {
        // Clicks are forwarded to the view's goToType as the type uri.
        getView().goToType(uri);
    }
}
