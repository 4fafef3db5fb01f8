/*
 * Company subscription view contract that declares goToCompany again from the base view.
 */
package ir.galvalin.subscription.companies.views;

import ir.galvalin.subscription.base.views.IBaseSubscriptionView;

public interface ICompaniesSubscriptionsView extends IBaseSubscriptionView {

    @Override
    void goToCompany(String uri);

}
