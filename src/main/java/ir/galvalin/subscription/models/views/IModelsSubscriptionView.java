/*
 * Model subscription view contract that adds nothing to the shared models/types/vendors view.
 */
package ir.galvalin.subscription.models.views;

import ir.galvalin.subscription.base.models_types_venders.views.IBaseModelsTypesVendorsSubscriptionsView;

public interface IModelsSubscriptionView extends IBaseModelsTypesVendorsSubscriptionsView {
}
