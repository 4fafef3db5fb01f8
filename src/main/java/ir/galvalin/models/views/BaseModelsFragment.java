/*
 * Screen showing a paged, searchable list of models for one owner URI. Once the layout is adjusted
 * it sets up the search box, title and scrolling, then asks the presenter for the first page. The
 * presenter answers through showData, which builds a fresh adapter, and through showMoreData and
 * the wait-item calls, which change that adapter in place. Typing queues delayed search tasks on
 * searchHandler, and these are cleared when the view is destroyed.
 */
package ir.galvalin.models.views;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.models.presenters.IModelsPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelsFragment extends BaseMainFragment<ModelsResponse, IModelsPresenter>
        implements IModelsView {

    /**
     * Bound to the looper of the thread that constructs the fragment; delayed search tasks run
     * there.
     */
    private final Handler searchHandler = new Handler();

    @BindView(R.id.toolbar)
    protected View toolbar;

    @BindView(R.id.title)
    protected TextView title;

    @BindView(R.id.list)
    protected DefaultRecyclerView list;

    @BindView(R.id.search_view)
    protected SearchView searchView;

    @BindView(R.id.empty_result_placeholder)
    protected View emptyResultPlaceholder;

    @BindInt(R.integer.search_item_text_size)
    protected int searchItemTextSize;

    private ModelsAdapter adapter;

    protected String ownerUri;

    @OnClick(R.id.back)
    void onBackClick() {
        getPresenter().onBackClick();
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @Override
    protected void adjustView(View parent) {
        super.adjustView(parent);
        adjustSearchView();

        title.setText(getTitle());

        // Reaching the end of the list asks the presenter for the next page.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        // Any change of scroll state, including the start of a drag, hides the keyboard.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                getBaseActivity().hideKeyboard();
            }
        });

        // This runs after the views are configured, so the first response finds the list and
        // placeholder ready.
        getPresenter().getData();
    }

    @Override
    public void onDestroyView() {
        // Drops search tasks still waiting out their delay, so none reach the presenter after the
        // view is gone.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void adjustSearchView() {
        EditText searchEditText = BaseSearchActivity.getSearchEditText(searchView);
        if (searchEditText != null)
            searchEditText.setTextSize(searchItemTextSize);

        BaseSearchActivity.adjustSearchView(getBaseActivity(), searchView);

        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each change queues its own task delayed by 700 ms. Typing "ab" quickly queues
                // two tasks, one for "a" and one for "ab".
                searchHandler.postDelayed(new BaseSearchActivity.SearchTask(s, searchEditText, getPresenter()), 700L);
                return false;
            }
        });

        if (searchEditText != null)
            searchEditText.setHint(getHint());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_base_models;
    }

    @Override
    public void showData(ModelsResponse data) {
        // The adapter is rebuilt on every call, so showData replaces the whole list rather than
        // appending to it.
        List<IBaseAdapterItem> items = new ArrayList<>(data.getItems());

        adapter = new ModelsAdapter(items, data.getCount(), getPresenter());

        // The placeholder reflects only this response: an empty first page shows it, and
        // showMoreData never changes it.
        if (data.getItems().isEmpty())
            emptyResultPlaceholder.setVisibility(View.VISIBLE);
        else
            emptyResultPlaceholder.setVisibility(View.GONE);

        list.setAdapter(adapter);
    }

    @Override
    public void showWaitItem() {
        // Relies on showData having created the adapter first.
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<Model> data) {
        List<IBaseAdapterItem> items = new ArrayList<>(data);

        // Appends to the existing adapter and notifies it, keeping the rows already shown.
        adapter.addItemsAndNotify(items);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public String getOwnerUri() {
        return ownerUri;
    }

    @Override
    public String getUniqueTag() {
        // createUniqueString is appended on every call, so the tag is not stable across calls.
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    public void setSearchText(String query) {
        // Setting the text goes through the search box's text listener, so it can start a delayed
        // search just as typing does.
        BaseSearchActivity.getSearchEditText(searchView).setText(query);
    }

    @Override
    public void switchMode() {

    }

    @Override
    public void close() {
        getMainActivity().onBackPressed();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    protected abstract String getHint();

    protected abstract String getTitle();
}
