/*
 * Base screen for a search tab: it shows paged results in a recycler list and a placeholder whose
 * text follows the search state. The presenter sends a fresh result set through showData and later
 * pages through showMoreData, and toggles the placeholder and the progress row; the list's scroll
 * callback asks the presenter for more data. Subclasses build the concrete adapter in
 * createAdapter.
 */
package ir.galvalin.search.base.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.search.base.presenters.IBaseSearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.presenter.ISearcher;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchFragment<AdapterClass extends BaseSearchAdapter, PresenterClass extends IBaseSearchPresenter>
        extends BaseMainFragment<SearchResponse, PresenterClass>
        implements IBaseBottomTabItem, IBaseSearchView {

    @BindView(R.id.list)
    protected DefaultRecyclerView list;
    @BindView(R.id.place_holder)
    protected View placeholder;
    @BindView(R.id.place_holder_text)
    protected TextView placeholderText;
    @BindString(R.string.search_begin_input)
    protected String beginInput;
    @BindString(R.string.search_no_results)
    protected String noResults;

    /**
     * Set by the subclass's createAdapter; null until the first showData, so showWaitItem,
     * hideWaitItem and showMoreData depend on that call having happened.
     */
    protected AdapterClass adapter;

    public ISearcher getSearcher() {
        // The presenter is the searcher: IBaseSearchPresenter extends ISearcher.
        return getPresenter();
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);

        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        // The begin-input prompt stays visible until a load result or placeholder change replaces
        // it.
        showBeginInputPlaceholder();
    }

    @Override
    public void showData(SearchResponse dataModelList) {
        // Each fresh result set builds a new adapter with the response's total count, on a copy of
        // the items so the adapter has its own list.
        createAdapter(new ArrayList<>(dataModelList.getItems()), dataModelList.getCount());
        list.addItemDecoration(new SearchItemDecorator());
        list.setAdapter(adapter);
    }

    @Override
    public void showMoreData(List<IBaseAdapterItem> moreData) {
        ArrayList<IBaseAdapterItem> moreDataCopy = new ArrayList<>(moreData);
        adapter.addItemsAndNotify(moreDataCopy);
    }

    @Override
    public void showBeginInputPlaceholder() {
        // placeholder is nulled on unbind, so late presenter callbacks do nothing.
        if (placeholder != null) {
            placeholder.setVisibility(View.VISIBLE);
            placeholderText.setText(beginInput);
        }
    }

    @Override
    public void showNoResultsPlaceholder() {
        if (placeholder != null) {
            placeholder.setVisibility(View.VISIBLE);
            placeholderText.setText(noResults);
        }
    }

    @Override
    public void hidePlaceholder() {
        if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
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
    public String getUniqueTag() {
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_search;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        // The search screen is its own visible fragment and has no modes, so switchMode does
        // nothing.
        return this;
    }

    @Override
    public void switchMode() {
    }
}
