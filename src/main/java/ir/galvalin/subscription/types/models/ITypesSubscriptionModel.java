/*
 * Model contract for type subscriptions, adding nothing to its base.
 */
package ir.galvalin.subscription.types.models;

import ir.galvalin.subscription.base.models.IBaseSubscriptionModel;

public interface ITypesSubscriptionModel extends IBaseSubscriptionModel {}
