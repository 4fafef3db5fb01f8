/*
 * View contract for the users subscription screen, adding nothing to IBaseSubscriptionView.
 */
package ir.galvalin.subscription.users.views;

import ir.galvalin.subscription.base.views.IBaseSubscriptionView;

public interface IUsersSubscriptionView extends IBaseSubscriptionView {
}
