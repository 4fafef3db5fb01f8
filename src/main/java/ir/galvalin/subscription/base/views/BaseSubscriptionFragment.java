/*
 * Base fragment for a subscription list. Once the view is set up, it wires scrolling to request
 * more data and asks the presenter for the first page. The presenter then calls back to build the
 * adapter, append later pages, add or remove a progress row, and show or hide the empty
 * placeholder. Subclasses supply the adapter through createAdapter and the placeholder text.
 */
package ir.galvalin.subscription.base.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.subscription.base.presenters.IBaseSubscriptionPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalBottomItemDecorator;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSubscriptionFragment<AdapterClass extends BaseSubscriptionAdapter, PresenterClass extends IBaseSubscriptionPresenter>
        extends BaseMainFragment<SubscriptionsResponse, PresenterClass> implements IBaseBottomTabItem, IBaseSubscriptionView {
    @BindView(R.id.place_holder)
    protected View placeholder;

    @BindView(R.id.place_holder_text)
    protected TextView placeholderText;

    /**
     * Set by createAdapter during showData. showMoreData, showWaitItem and hideWaitItem all use
     * it, so they rely on showData having run first.
     */
    protected AdapterClass adapter;

    @BindView(R.id.list)
    protected DefaultRecyclerView list;

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);

        // The scroll listener is set before the first request is made.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());

        getPresenter().getData();
    }

    @Override
    public void switchMode() {

    }

    @Override
    public void showData(SubscriptionsResponse data) {
        // The items are copied into a new list typed as adapter items. The response's count is
        // passed on as the adapter's item count.
        createAdapter(new ArrayList<>(data.getItems()), data.getCount());
        list.addItemDecoration(new DefaultVerticalBottomItemDecorator());

        list.setAdapter(adapter);
    }

    @Override
    public void showMoreData(List<Follow> moreData) {
        // A copy is needed because a List of Follow cannot be passed where a List of
        // IBaseAdapterItem is expected.
        List<IBaseAdapterItem> moreDataItems = new ArrayList<>(moreData);
        adapter.addItemsAndNotify(moreDataItems);
    }

    @Override
    public void showWaitItem() {
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showNoSubscriptionsPlaceholder(String firstName) {
        // Both views must be present. Otherwise the call does nothing and the placeholder keeps
        // its current state.
        if (placeholder != null && placeholderText != null) {
            placeholderText.setText(getNoSubscriptionsPlaceholderText(firstName));
            placeholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePlaceholder() {
        if (placeholder != null)
            placeholder.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_subscriptions;
    }

    protected abstract String getNoSubscriptionsPlaceholderText(String firstName);

    @Override
    public String getUniqueTag() {
        // A fresh unique suffix is added on each call, so two calls on the same fragment return
        // different tags.
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
