/*
 * Joins the base subscription presenter contract with the club/company/user adapter's event
 * listener, so one presenter serves both the list and its rows.
 */
package ir.galvalin.subscription.companies.presenters;

import ir.galvalin.subscription.base.club_company_user.views.BaseClubCompanyUserAdapter;
import ir.galvalin.subscription.base.presenters.IBaseSubscriptionPresenter;

public interface ICompaniesSubscriptionsPresenter extends IBaseSubscriptionPresenter, BaseClubCompanyUserAdapter.IEventListener {
}
