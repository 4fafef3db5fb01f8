/*
 * Lets the presenter open the subscribe screen and reach the adapter to update one row.
 */
package ir.galvalin.subscription.base.models_types_venders.views;

import ir.galvalin.subscription.base.views.IBaseSubscriptionView;

public interface IBaseModelsTypesVendorsSubscriptionsView extends IBaseSubscriptionView {
    void goToSubscription(String uri, int position);
    BaseModelsTypesVendorsSubscriptionsAdapter getAdapter();
}
