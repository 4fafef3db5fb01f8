/*
 * Screen shared by the searchable filter pickers, with two layouts: one lists the items already
 * chosen and one lists paged search results. The presenter switches between them through
 * switchToFullSearchMode and switchToEmptySearchMode as the query changes. It fills the results
 * through showData, showMoreData and the wait-item calls. Ticking a result or tapping a chosen
 * entry goes back to the presenter, which updates the shared filter. Subclasses supply the chosen
 * values and the hint.
 */
package ir.galvalin.feed.topics.filter.search.views;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.feed.topics.filter.search.presenters.IBaseFilterSearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilterSearchActivity<ItemClass extends IBaseFilterSearchItem,
        DataClass extends BaseListResponse<ItemClass>,
        PresenterClass extends IBaseFilterSearchPresenter<ItemClass, DataClass>>
        extends BaseSearchActivity<DataClass, PresenterClass>
        implements IBaseFilterSearchActivity<ItemClass, DataClass>, SearchFilterSearchAdapter.ItemClickListener<ItemClass>,
        SelectedFilterSearchAdapter.ItemClickListener {

    @BindView(R.id.empty_search_layout)
    protected LinearLayout emptySearchLayout;

    @BindView(R.id.full_search_layout)
    protected LinearLayout fullSearchLayout;

    @BindView(R.id.selected_list)
    protected RecyclerView selectedList;

    @BindView(R.id.searched_list)
    protected DefaultRecyclerView searchList;

    @BindView(R.id.empty_result_placeholder)
    protected View placeHolder;

    @BindString(R.string.selected)
    protected String selectedTitle;

    /**
     * Replaced on every showData. showWaitItem, hideWaitItem and showMoreData act on the latest
     * instance, so they expect showData to have run first.
     */
    protected SearchFilterSearchAdapter<ItemClass> searchAdapter;

    /**
     * A new instance is built on each updateSelectedList call.
     */
    protected SelectedFilterSearchAdapter selectedAdapter;

    @OnClick(R.id.back)
    protected void onBackClick() {
        getPresenter().onBackClick();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_base_filter_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setLayoutManager(new LinearLayoutManager(this));

        // Scrolling to the end of the results asks the presenter for the next page, which arrives
        // through showMoreData.
        searchList.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());

        // The screen opens with the current choices listed and the results hidden. This is the
        // same state the presenter sets up for an empty query.
        updateSelectedList();
        switchToEmptySearchMode();
    }

    private void scrollToStart() {
    }

    @Override
    public void updateSelectedList() {
        // A fresh adapter is built from getSelectedIdsAndNames each time, so the list shows the
        // filter as it stands at the moment of the call.
        selectedAdapter = new SelectedFilterSearchAdapter(getSelectedIdsAndNames(), this);
        selectedList.setAdapter(selectedAdapter);
    }

    @Override
    public void clearSearchList() {
        // Dropping the adapter clears old results, so they do not reappear when the next query
        // switches back to the results layout.
        searchList.setAdapter(null);
    }

    @Override
    public void switchToFullSearchMode() {
        fullSearchLayout.setVisibility(View.VISIBLE);
        emptySearchLayout.setVisibility(View.GONE);
    }

    @Override
    public void switchToEmptySearchMode() {
        fullSearchLayout.setVisibility(View.GONE);
        emptySearchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showData(DataClass data) {
        // The page is copied into a list of the adapter's base item type, and data.getCount()
        // becomes the adapter's maximum item count.
        List<IBaseAdapterItem> items = new ArrayList<>(data.getItems());
        searchAdapter = new SearchFilterSearchAdapter<>(items, data.getCount(), this);
        searchList.setAdapter(searchAdapter);

        // The placeholder appears only for an empty first page. For example, a query with no
        // matches gives zero items and VISIBLE.
        placeHolder.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWaitItem() {
        searchAdapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        searchAdapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<ItemClass> data) {
        List<IBaseAdapterItem> items = new ArrayList<>(data);
        searchAdapter.addItemsAndNotify(items);
    }

    @Override
    public void onSearchItemClick(ItemClass item) {
        // The adapter has already flipped the item's checked flag before calling here. An item
        // that is now checked is saved, and one that is now unchecked is removed.
        if (item.isChecked())
            getPresenter().saveFilterItem(item);
        else
            getPresenter().removeFilerItem(item);
    }

    @Override
    public void onSelectedItemClick(String item) {
        // Receives the stored id-and-name string, so the presenter removes it without needing the
        // item object.
        getPresenter().removeFilerItem(item);
    }

    @Override
    public void close() {
        // Closing goes through the normal back handling rather than finishing the activity
        // directly.
        onBackPressed();
    }
}
