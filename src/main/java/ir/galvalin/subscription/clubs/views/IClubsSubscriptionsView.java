/*
 * Clubs view contract that restates the inherited goToClub navigation method.
 */
package ir.galvalin.subscription.clubs.views;

import ir.galvalin.subscription.base.views.IBaseSubscriptionView;

public interface IClubsSubscriptionsView extends IBaseSubscriptionView {

    @Override
    void goToClub(String clubId);
}
