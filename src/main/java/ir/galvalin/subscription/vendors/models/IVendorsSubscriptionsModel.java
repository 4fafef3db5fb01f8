/*
 * Model contract for vendor subscriptions, adding nothing to IBaseSubscriptionModel.
 */
package ir.galvalin.subscription.vendors.models;

import ir.galvalin.subscription.base.models.IBaseSubscriptionModel;

public interface IVendorsSubscriptionsModel extends IBaseSubscriptionModel {
}
