/*
 * Model subscription presenter contract that adds nothing to the shared models/types/vendors one.
 */
package ir.galvalin.subscription.models.presenters;

import ir.galvalin.subscription.base.models_types_venders.presenters.IBaseModelsTypesVendorsSubscriptionsPresenter;

public interface IModelsSubscriptionPresenter extends IBaseModelsTypesVendorsSubscriptionsPresenter {
}
