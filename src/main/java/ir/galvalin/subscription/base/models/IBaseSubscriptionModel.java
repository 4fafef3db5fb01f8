/*
 * Marks subscription models as list models whose items are Follow entries, loaded as
 * SubscriptionsResponse results.
 */
package ir.galvalin.subscription.base.models;

import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IBaseSubscriptionModel extends IBaseListModel<Follow, SubscriptionsResponse>
{
}
