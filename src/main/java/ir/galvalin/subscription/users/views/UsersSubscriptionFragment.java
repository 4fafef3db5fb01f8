/*
 * Users subscription screen: it wires the base subscription fragment to a
 * UsersSubscriptionPresenter and a UsersSubscriptionAdapter, and supplies the text shown when the
 * list has no subscriptions.
 */
package ir.galvalin.subscription.users.views;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.subscription.base.views.BaseSubscriptionFragment;
import ir.galvalin.subscription.users.models.UsersSubscriptionModel;
import ir.galvalin.subscription.users.presenters.IUsersSubscriptionPresenter;
import ir.galvalin.subscription.users.presenters.UsersSubscriptionPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public final class UsersSubscriptionFragment extends BaseSubscriptionFragment<UsersSubscriptionAdapter, IUsersSubscriptionPresenter> implements IUsersSubscriptionView {

    @Override
    public void createAdapter(List<IBaseAdapterItem> items, int itemCount) {
        // Row events go to the presenter, which serves as the adapter's event listener.
        adapter = new UsersSubscriptionAdapter(items, itemCount, getPresenter());
    }

    @Override
    public IUsersSubscriptionPresenter createPresenter() {
        // Each call builds a fresh model that belongs to the new presenter.
        return new UsersSubscriptionPresenter(this, new UsersSubscriptionModel(), Const.DEFAULT_COUNT);
    }

    @Override
    protected String getNoSubscriptionsPlaceholderText(String type) {
        // The type argument is formatted into the no_users_subscriptions_placeholder string
        // resource.
        return Application.getContext().getString(R.string.no_users_subscriptions_placeholder, type);
    }
}
