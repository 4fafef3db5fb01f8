/*
 * Presenter contract for vendor subscriptions, adding nothing to
 * IBaseModelsTypesVendorsSubscriptionsPresenter.
 */
package ir.galvalin.subscription.vendors.presenters;

import ir.galvalin.subscription.base.models_types_venders.presenters.IBaseModelsTypesVendorsSubscriptionsPresenter;

public interface IVendorsSubscriptionsPresenter extends IBaseModelsTypesVendorsSubscriptionsPresenter{
}
