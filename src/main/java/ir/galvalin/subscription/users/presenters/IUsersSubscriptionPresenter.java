/*
 * Presenter contract for user subscriptions that also acts as the adapter's event listener,
 * combining both interfaces.
 */
package ir.galvalin.subscription.users.presenters;

import ir.galvalin.subscription.base.club_company_user.views.BaseClubCompanyUserAdapter;
import ir.galvalin.subscription.base.presenters.IBaseSubscriptionPresenter;

public interface IUsersSubscriptionPresenter extends IBaseSubscriptionPresenter, BaseClubCompanyUserAdapter.IEventListener {}
