/*
 * Model subscription contract that adds nothing to the base subscription model.
 */
package ir.galvalin.subscription.models.models;

import ir.galvalin.subscription.base.models.IBaseSubscriptionModel;

public interface IModelsSubscriptionModel extends IBaseSubscriptionModel {
}
