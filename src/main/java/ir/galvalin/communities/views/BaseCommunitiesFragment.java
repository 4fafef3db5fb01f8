/*
 * Shared paged list screen for communities. It binds a recycler view, a pull-to-refresh layout and
 * an empty-list placeholder, and forwards scroll and pull gestures to the presenter. The presenter
 * calls back with showData for a first page or a refresh, and with showMoreData for later pages.
 * It also calls the wait-item and refresh-state methods around loads. The adapter is kept in a
 * field, so a rebuilt view reattaches it instead of loading again.
 */
package ir.galvalin.communities.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.responses.CommunitiesResponse;
import ir.galvalin.communities.presenters.ICommunitiesPresenter;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommunitiesFragment<PresenterClass extends ICommunitiesPresenter>
        extends BaseMainFragment<CommunitiesResponse, PresenterClass>
        implements ICommunitiesView {

    @BindView(R.id.list)
    protected DefaultRecyclerView list;
    @BindView(R.id.refresh)
    protected BikeSwipeRefreshLayout refresh;
    @BindView(R.id.place_holder_layout)
    protected View placeHolderLayout;
    @BindView(R.id.place_holder)
    protected TextView placeHolder;
    /**
     * Null until the first showData; whether it is set decides if adjustView loads data or
     * reattaches the existing list.
     */
    private CommunitiesAdapter adapter;

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // The scroll listener asks the presenter for the next page.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        refresh.setColorSchemeColors(getResources().getColor(R.color.red));
        // A pull asks the presenter to reload and plays the refresh sound.
        refresh.setOnRefreshListener(
                () ->
                {
                    getPresenter().onPullToRefresh();
                    SoundUtils.playRefreshUp();
                });
        // The first setup loads through the presenter; a later rebuild reattaches the kept
        // adapter, so pages already loaded are not fetched again.
        if (adapter == null) {
            getPresenter().getData();
        } else {
            list.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_communities;
    }


    @Override
    public void showData(CommunitiesResponse data) {
        // Copies the page's items into adapter items; data.getCount() is passed as the adapter's
        // total count.
        ArrayList<IBaseAdapterItem> adapterItems = new ArrayList<>(data.getItems());

        // The presenter is the row listener: ICommunitiesPresenter extends
        // CommunitiesAdapter.IEventListener.
        adapter = new CommunitiesAdapter(adapterItems, data.getCount(),
                getPresenter());
        // A new adapter replaces the old one, so a refresh drops all pages loaded before it.
        list.setAdapter(adapter);
        // The placeholder shows only when this response has no items; for example, an admin with
        // no communities sees the no-admin message.
        placeHolderLayout.setVisibility(adapterItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWaitItem() {
        // Precondition: showData must already have run, because the adapter is first created
        // there.
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<Community> items) {
        ArrayList<IBaseAdapterItem> adapterItems = new ArrayList<>(items);
        // Appends to the existing adapter rather than replacing it, so earlier pages stay in the
        // list.
        adapter.addItemsAndNotify(adapterItems);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void onRefreshCompleted() {
        // Null check because unbind sets refresh to null, and a load may finish after that.
        if (refresh != null)
            refresh.setRefreshing(false);
    }

    @Override
    public void onRefreshError() {
        if (refresh != null)
            refresh.setRefreshing(false);
    }

    @Override
    public void showNewData(CommunitiesResponse data) {
        // A refresh rebuilds the adapter in exactly the same way a first load does.
        showData(data);
    }


}
