/*
 * Presenter contract for type subscriptions; all behaviour comes from the shared base presenter
 * interface.
 */
package ir.galvalin.subscription.types.presenters;

import ir.galvalin.subscription.base.models_types_venders.presenters.IBaseModelsTypesVendorsSubscriptionsPresenter;

public interface ITypesSubscriptionPresenter extends IBaseModelsTypesVendorsSubscriptionsPresenter {
}
