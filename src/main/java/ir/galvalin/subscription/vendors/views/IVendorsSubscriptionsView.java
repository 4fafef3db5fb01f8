/*
 * View contract for the vendor subscriptions screen; it adds no members.
 */
package ir.galvalin.subscription.vendors.views;

import ir.galvalin.subscription.base.models_types_venders.views.IBaseModelsTypesVendorsSubscriptionsView;

public interface IVendorsSubscriptionsView extends IBaseModelsTypesVendorsSubscriptionsView {
}
