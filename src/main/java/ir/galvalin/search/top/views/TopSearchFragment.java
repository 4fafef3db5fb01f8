/*
 * Hosts the top search screen. It creates the presenter with its model and page size, asks it for
 * data once the view is set up, and builds the adapter in history or search mode from the current
 * query.
 */
package ir.galvalin.search.top.views;

import android.view.View;

import ir.galvalin.app.Const;
import ir.galvalin.search.base.views.BaseSearchFragment;
import ir.galvalin.search.top.models.TopSearchModel;
import ir.galvalin.search.top.presenters.ITopSearchPresenter;
import ir.galvalin.search.top.presenters.TopSearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public final class TopSearchFragment extends BaseSearchFragment<TopSearchAdapter, ITopSearchPresenter>
    implements ITopSearchView {

    @Override
    protected void adjustView(View rootView) {
        super.adjustView(rootView);

        getPresenter().getData();
    }

    @Override
    public void createAdapter(List<IBaseAdapterItem> items, int totalItemCount) {
        // A null or empty query means the list holds history, so its rows show the history icon.
        int listType = getPresenter().getSearchQuery() == null || getPresenter().getSearchQuery().isEmpty() ? TopSearchAdapter.HISTORY : TopSearchAdapter.SEARCH;
        adapter = new TopSearchAdapter(items, totalItemCount, getPresenter(), listType);
    }

    @Override
    public ITopSearchPresenter createPresenter() {
        // 10 is passed to the presenter as its pageSize.
        return new TopSearchPresenter(this, new TopSearchModel(), Const.DEFAULT_COUNT);
    }
}
