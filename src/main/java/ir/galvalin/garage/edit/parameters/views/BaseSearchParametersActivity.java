/*
 * Base screen for choosing a vendor, model or modification from a searchable list. onCreate sets
 * up the list, requests more data when scrolled and asks for the first page. showData builds a
 * popular section and an alphabetical section, each with a title, while showDataWithSearch shows
 * search results without titles. Both replace the adapter, which showMoreData, showWaitItem and
 * hideWaitItem then use, so those must only run after data has arrived. Closing hides the keyboard
 * first and may return a result intent.
 */
package ir.galvalin.garage.edit.parameters.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.garage.edit.parameters.models.BaseSearchResponse;
import ir.galvalin.garage.edit.parameters.presenters.IBaseSearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseSearchItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalItemDecorator;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchParametersActivity<ItemClass extends IBaseSearchItem,
        ResponseClass extends BaseListResponse<ItemClass>,
        ResponseClassWithHeader extends BaseSearchResponse<ItemClass, ResponseClass>,
        PresenterClass extends IBaseSearchPresenter<ItemClass>>
        extends BaseSearchActivity<ResponseClassWithHeader, PresenterClass>
        implements IBaseSearchView<ItemClass, ResponseClass, ResponseClassWithHeader> {
    @BindView(R.id.list)
    protected DefaultRecyclerView list;
    @BindView(R.id.empty_result_placeholder)
    protected View emptyResultPlaceholder;

    @BindString(R.string.topic_select_vendor)
    protected String selectVendor;

    @BindString(R.string.popular_search)
    protected String byPopular;
    @BindString(R.string.alphabetically)
    protected String byName;

    /**
     * Null until showData or showDataWithSearch first runs.
     */
    private BaseSearchAdapter<ItemClass> adapter;

    @Override
    protected int getLayoutID() {
        // Every subclass shares this layout unless it overrides the method.
        return R.layout.activity_topic_vendors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        list.setLayoutManager(new LinearLayoutManager(this));
        // Scrolling hands paging to the presenter, which decides whether more data is needed.
        list.setScrolledListenerExt(() -> {
            getPresenter().onNeedMoreData();
        });
        list.addItemDecoration(new DefaultVerticalItemDecorator());
        // The list is configured before the first request, so a response finds its layout manager
        // and decoration in place.
        getPresenter().getData();

    }

    @Override
    public void showEmptyResultPlaceholder() {
        emptyResultPlaceholder.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideEmptyResultPlaceholder() {
        emptyResultPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void showData(ResponseClassWithHeader response) {
        List<IBaseAdapterItem> items = new ArrayList<>();
        // Counts rows added beyond the server's count: section titles and popular items.
        int totalItems = 0;

        List<ItemClass> popularItems = response.getPopularItems();
        if (popularItems != null && !popularItems.isEmpty()) {
            items.add(new SectionTitle(byPopular));
            items.addAll(popularItems);
            // E.g. 3 popular items make items hold 4 rows, so totalItems is 4. The alphabetical
            // section then adds 1 for its title.
            totalItems += items.size();
        }

        List<ItemClass> allItems = response.getItems();
        if (allItems != null && !allItems.isEmpty()) {
            items.add(new SectionTitle(byName));
            items.addAll(allItems);
            // Only the title row is extra here, since the server count already covers these items.
            totalItems++;
        }

        // With a count of 50 and 3 popular items, the adapter total is 50 + 4 + 1 = 55.
        adapter = new BaseSearchAdapter<ItemClass>(items, response.getCount() + totalItems, getPresenter());
        list.setAdapter(adapter);

        // The placeholder appears only when both sections are empty or null.
        if (items.isEmpty()) {
            showEmptyResultPlaceholder();
        } else {
            hideEmptyResultPlaceholder();
        }
    }

    private void scrollToStart() {
    }

    @Override
    public void showDataWithSearch(ResponseClassWithHeader response) {
        // Items must not be null here; the presenter checks this before calling. Search results
        // get no titles, so the total is just the response count.
        List<IBaseAdapterItem> items = new ArrayList<IBaseAdapterItem>(response.getItems());

        adapter = new BaseSearchAdapter<ItemClass>(items, response.getCount(), getPresenter());
        list.setAdapter(adapter);

        if (items.isEmpty()) {
            showEmptyResultPlaceholder();
        } else {
            hideEmptyResultPlaceholder();
        }
    }

    @OnClick(R.id.back)
    protected void onBackClick() {
        getPresenter().onBackClick();
    }

    @Override
    public void close() {
        hideKeyboard();
        finish();
    }

    @Override
    public void closeWithResult(int resultCode, Intent data) {
        hideKeyboard();
        // The result is set before finish so the caller receives it.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void showWaitItem() {
        // Needs a non-null adapter, so it must follow the first showData or showDataWithSearch.
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<ItemClass> data) {
        // Copied into a list of the adapter's item type and appended to the current adapter.
        List<IBaseAdapterItem> items = new ArrayList<IBaseAdapterItem>(data);

        adapter.addItemsAndNotify(items);
    }
}
