/*
 * The interface the subscription presenter calls back on. Paging comes from the list view,
 * main-screen behaviour from the main view, and this interface adds adapter creation and the
 * empty-list placeholder.
 */
package ir.galvalin.subscription.base.views;

import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.mvp.view.IBaseListView;

import java.util.List;

public interface IBaseSubscriptionView extends IBaseListView<Follow, SubscriptionsResponse>, IBaseMainView<SubscriptionsResponse> {
    void createAdapter(List<IBaseAdapterItem> dataSet, int itemCount);

    void showNoSubscriptionsPlaceholder(String userFirstName);

    void hidePlaceholder();
}
