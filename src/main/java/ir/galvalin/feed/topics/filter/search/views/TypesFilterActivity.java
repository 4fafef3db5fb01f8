/*
 * Lists types for filtering and loads more as the list is scrolled, through a presenter built with
 * Const.DOUBLE_DEFAULT_COUNT. onCreate sets up the list and asks the presenter for the first data.
 * showData then creates the adapter, which showWaitItem, hideWaitItem and showMoreData all depend
 * on. Tapping an entry adds it to or removes it from the saved filter through the presenter,
 * according to its checked state.
 */
package ir.galvalin.feed.topics.filter.search.views;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.responses.TypesResponse;
import ir.galvalin.app.Const;
import ir.galvalin.feed.topics.filter.search.models.TypesFilterSearchModel;
import ir.galvalin.feed.topics.filter.search.presenters.ITypesFilterPresenter;
import ir.galvalin.feed.topics.filter.search.presenters.TypesFilterPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class TypesFilterActivity extends BaseMVPActivity<TypesResponse, ITypesFilterPresenter> implements ITypesFilterActivity {

    @BindView(R.id.searched_list)
    protected DefaultRecyclerView searchList;

    private SearchFilterSearchAdapter<Type> searchAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_types_filter;
    }

    @OnClick(R.id.back)
    protected void onBackClick() {
        getPresenter().onBackClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        // Reaching the scroll threshold only notifies the presenter; new rows arrive later through
        // showMoreData.
        searchList.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        getPresenter().getData();
    }

    @Override
    public ITypesFilterPresenter createPresenter() {
        return new TypesFilterPresenter(this, new TypesFilterSearchModel(), Const.DOUBLE_DEFAULT_COUNT);
    }

    @Override
    public void showData(TypesResponse data) {
        List<IBaseAdapterItem> itemList = new ArrayList<>(data.getItems());
        // Each call builds a fresh adapter and replaces the old one, so showData resets the list;
        // data.getCount() is handed to the adapter along with the first items.
        searchAdapter = new SearchFilterSearchAdapter<>(itemList, data.getCount(), this);
        searchList.setAdapter(searchAdapter);
    }

    private void scrollToStart() {
    }

    @Override
    public void showWaitItem() {
        // searchAdapter is null until showData has run, so this method, hideWaitItem and
        // showMoreData throw if called before it.
        searchAdapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        searchAdapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<Type> data) {
        List<IBaseAdapterItem> addData = new ArrayList<>(data);
        searchAdapter.addItemsAndNotify(addData);
    }

    @Override
    public void onSearchItemClick(Type item) {
        // The item's checked flag at the time of the click decides whether it is saved to or
        // removed from the filter.
        if(item.isChecked()){
            getPresenter().saveFilterItem(item);
        } else {
            getPresenter().removeFilerItem(item);
        }
    }

    @Override
    public void close() {
        // Leaving goes through the normal back handling rather than a direct finish().
        onBackPressed();
    }
}
