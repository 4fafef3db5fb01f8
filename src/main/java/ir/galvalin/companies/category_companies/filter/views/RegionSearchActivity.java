/*
 * Shows the searchable region list and returns the picked region to its caller. On create it reads
 * the currently selected region ID from the intent, wires the list's scroll callback to request
 * more data, and asks the presenter for the first page. A full result replaces the adapter, later
 * pages are appended to it, and a chosen Geo is sent back as ID and name extras before the screen
 * finishes.
 */
package ir.galvalin.companies.category_companies.filter.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.companies.category_companies.filter.models.RegionSearchModel;
import ir.galvalin.companies.category_companies.filter.presenters.IRegionSearchPresenter;
import ir.galvalin.companies.category_companies.filter.presenters.RegionSearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalBottomItemDecorator;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class RegionSearchActivity extends BaseSearchActivity<GeoResponse, IRegionSearchPresenter>
        implements IRegionSearchView {

    @BindView(R.id.list)
    protected DefaultRecyclerView list;
    @BindView(R.id.close)
    protected View close;
    @BindView(R.id.empty_result_placeholder)
    protected View placeHolder;

    private RegionSearchAdapter adapter;
    private String regionId;

    @BindString(R.string.search_hint)
    protected String searchTextHint;
    @BindColor(R.color.default_background)
    protected int searchTextHintColor;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search_region;
    }

    @OnClick(R.id.close)
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the caller passes no ID; the adapter then marks no row.
        regionId = getIntent().getStringExtra(IRegionSearchView.SEARCH_CITY_ID);
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        // Scrolling the list asks the presenter for more data.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        getPresenter().getData();
    }

    @Override
    protected void adjustSearchView() {
        super.adjustSearchView();
        searchSrcText.setHintTextColor(searchTextHintColor);
    }

    @Override
    public void showData(GeoResponse response) {
        // Each full load builds a new adapter, so rows from an earlier query are dropped rather
        // than merged; the placeholder shows only when the page has no items.
        final List<IBaseAdapterItem> items = new ArrayList<>(response.getItems());
        adapter = new RegionSearchAdapter(items, response.getCount(), getPresenter(), regionId);
        list.addItemDecoration(new DefaultVerticalBottomItemDecorator());
        list.setAdapter(adapter);

        placeHolder.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMoreData(List<Geo> items) {
        // Relies on showData having created the adapter; appended items keep the existing rows.
        List<IBaseAdapterItem> baseAdapterItems = new ArrayList<>(items);
        adapter.addItemsAndNotify(baseAdapterItems);
    }

    @Override
    public IRegionSearchPresenter createPresenter() {
        return new RegionSearchPresenter(this, new RegionSearchModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void closeWithResult(Geo city) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(IRegionSearchView.SEARCH_CITY_ID, city.getGeoId());
        returnIntent.putExtra(IRegionSearchView.SEARCH_CITY_NAME, city.getName());
        // The extras use the same keys as the incoming intent, so the caller reads the ID and name
        // back with SEARCH_CITY_ID and SEARCH_CITY_NAME.
        setResult(IRegionSearchView.SEARCH_CITY_REQUEST_CODE, returnIntent);
        finish();
    }

    @Override
    protected String getHint() {
        return searchTextHint;
    }

    private void scrollToStart() {
    }

    @Override
    public void showWaitItem() {
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }
}
