/*
 * Presenter contract for clubs: the base subscription presenter operations plus the adapter's
 * event callbacks, such as item clicks.
 */
package ir.galvalin.subscription.clubs.presenters;

import ir.galvalin.subscription.base.club_company_user.views.BaseClubCompanyUserAdapter;
import ir.galvalin.subscription.base.presenters.IBaseSubscriptionPresenter;

public interface IClubsSubscriptionsPresenter extends IBaseSubscriptionPresenter, BaseClubCompanyUserAdapter.IEventListener {
}
