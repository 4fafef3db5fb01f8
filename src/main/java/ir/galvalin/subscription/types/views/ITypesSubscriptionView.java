/*
 * View contract for type subscriptions, adding nothing to the shared base view.
 */
package ir.galvalin.subscription.types.views;

import ir.galvalin.subscription.base.models_types_venders.views.IBaseModelsTypesVendorsSubscriptionsView;

public interface ITypesSubscriptionView extends IBaseModelsTypesVendorsSubscriptionsView {}
