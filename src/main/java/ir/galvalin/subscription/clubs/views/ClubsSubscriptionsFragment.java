/*
 * Screen showing a user's club subscriptions, built on the base subscription fragment. It creates
 * the clubs presenter with a new clubs model and the default page size. It makes the adapter with
 * that presenter as the listener, so row events reach the presenter. When the list is empty, it
 * supplies a placeholder text containing the user's name.
 */
package ir.galvalin.subscription.clubs.views;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.subscription.base.views.BaseSubscriptionFragment;
import ir.galvalin.subscription.clubs.models.ClubsSubscriptionsModel;
import ir.galvalin.subscription.clubs.presenters.ClubsSubscriptionsPresenter;
import ir.galvalin.subscription.clubs.presenters.IClubsSubscriptionsPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public final class ClubsSubscriptionsFragment
        extends BaseSubscriptionFragment<ClubsSubscriptionsAdapter, IClubsSubscriptionsPresenter>
        implements IClubsSubscriptionsView {

    @Override
    public void createAdapter(List<IBaseAdapterItem> items, int itemCount) {
        // Uses getPresenter() as the adapter's listener, so the presenter must already exist when
        // the base class calls this.
        adapter = new ClubsSubscriptionsAdapter(items, itemCount, getPresenter());
    }

    @Override
    public IClubsSubscriptionsPresenter createPresenter() {
        return new ClubsSubscriptionsPresenter(this, new ClubsSubscriptionsModel(), Const.DEFAULT_COUNT);
    }

    @Override
    protected String getNoSubscriptionsPlaceholderText(String userFullname) {
        // Fills the string resource's format argument with the user's full name.
        return Application.getContext().getString(R.string.no_clubs_subscriptions_placeholder, userFullname);
    }
}
