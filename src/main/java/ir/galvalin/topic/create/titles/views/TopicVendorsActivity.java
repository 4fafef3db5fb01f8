/*
 * Searchable vendor picker that shows presenter-supplied vendors in a paged list. onCreate sets up
 * the list and its scroll listener, then asks the presenter for the first page, which arrives in
 * showData. Further pages arrive through showMoreData, bracketed by showWaitItem and hideWaitItem.
 * The presenter decides when to close, optionally returning a result to the caller.
 */
package ir.galvalin.topic.create.titles.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.topic.create.titles.models.TopicVendorsModel;
import ir.galvalin.topic.create.titles.presenters.ITopicVendorsPresenter;
import ir.galvalin.topic.create.titles.presenters.TopicVendorsPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicVendorsActivity extends BaseSearchActivity<VendorsResponse, ITopicVendorsPresenter> implements ITopicVendorsView {

    @BindView(R.id.list)
    protected DefaultRecyclerView list;
    @BindView(R.id.empty_result_placeholder)
    protected View emptyResultPlaceholder;
    @BindString(R.string.topic_select_vendor)
    protected String selectVendor;

    /**
     * Stays null until the first showData call, so showWaitItem, hideWaitItem and showMoreData all
     * rely on showData having run before them.
     */
    private BaseTopicTitlesAdapter adapter;

    @OnClick(R.id.back)
    protected void onBackClick() {
        getPresenter().onBackClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        list.setLayoutManager(new LinearLayoutManager(this));
        // Reaching the scroll end lets the presenter decide whether another page is needed.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());

        // Runs after the layout manager and listener are set, so the first response has a
        // configured list to fill.
        getPresenter().getData();
    }

    @Override
    public ITopicVendorsPresenter createPresenter() {
        return new TopicVendorsPresenter(this, new TopicVendorsModel(), Const.DOUBLE_DEFAULT_COUNT);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_topic_vendors;
    }

    @Override
    public String getHint() {
        return selectVendor;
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
    public void showData(VendorsResponse response) {
        // Copied into a new list typed as adapter items, so the response list itself is not handed
        // to the adapter.
        List<IBaseAdapterItem> vendors = new ArrayList<>(response.getItems());
        int totalItems = response.getCount();
        // Each call builds a fresh adapter, replacing whatever was shown before rather than
        // appending to it. totalItems is the response count, which may exceed the items in this
        // page.
        adapter = new BaseTopicTitlesAdapter(vendors, totalItems, getPresenter());
        list.setAdapter(adapter);

        if (vendors.isEmpty())
            showEmptyResultPlaceholder();
        else
            hideEmptyResultPlaceholder();
    }

    @Override
    public void close() {
        // The keyboard is hidden before finishing, presumably because the search field may still
        // have focus.
        hideKeyboard();
        finish();
    }

    @Override
    public void closeWithResult(int resultCode, Intent data) {
        hideKeyboard();
        setResult(resultCode, data);
        finish();
    }

    @Override
    public String getSelectedUri() {
        // Returns null when the caller put no SELECTED_URI extra.
        return getIntent().getStringExtra("SELECTED_URI");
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
    public void showMoreData(List<Vendor> vendors) {
        ArrayList<IBaseAdapterItem> newData = new ArrayList<>(vendors);
        // Appends to the adapter built by showData.
        adapter.addItemsAndNotify(newData);
    }

    private void scrollToStart() {

    }
}
