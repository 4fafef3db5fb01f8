/*
 * Vendor subscriptions presenter: it narrows the base request parameters to vendor subscriptions
 * and opens the vendor screen when a row is clicked.
 */
package ir.galvalin.subscription.vendors.presenters;

import ir.galvalin.subscription.base.models_types_venders.presenters.BaseModelsTypesVendorsSubscriptionsPresenter;
import ir.galvalin.subscription.vendors.models.IVendorsSubscriptionsModel;
import ir.galvalin.subscription.vendors.views.IVendorsSubscriptionsView;

import java.util.HashMap;

public class VendorsSubscriptionsPresenter extends BaseModelsTypesVendorsSubscriptionsPresenter<IVendorsSubscriptionsView, IVendorsSubscriptionsModel> implements IVendorsSubscriptionsPresenter{
    public VendorsSubscriptionsPresenter(IVendorsSubscriptionsView view, IVendorsSubscriptionsModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = super.createRequestParams();
        // Adds prefixes=vendor to whatever the base presenter put in the map, replacing any
        // earlier prefixes value.
        params.put("prefixes", "vendor");
        return params;
    }

    @Override
    public void onItemClick(String uri) {
        // Hands the clicked row's uri to the view unchanged for navigation.
        getView().goToVendor(uri);
    }
}
