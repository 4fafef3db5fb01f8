/*
 * Lists cities for the user to pick. onCreate sets up the list, wires its scrolled listener to ask
 * the presenter for more, and requests the first page; showData builds a new adapter from that
 * response and showMoreData appends later pages to it. Tapping a city returns its id and name to
 * the caller and finishes. Back, from the back view or the system, works only when the launching
 * intent sets BACK_PRESSED_ENABLED to true.
 */
package ir.galvalin.profile.create.views;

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
import ir.galvalin.profile.create.models.CitySearchModel;
import ir.galvalin.profile.create.presenters.CitySearchPresenter;
import ir.galvalin.profile.create.presenters.ICitySearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class CitySearchActivity extends BaseSearchActivity<GeoResponse, ICitySearchPresenter>
        implements ICitySearchView, CitySearchAdapter.IEventListener {

    @BindView(R.id.list)
    protected DefaultRecyclerView list;

    @BindView(R.id.back)
    protected View back;

    @BindView(R.id.empty_result_placeholder)
    protected View placeHolder;

    @BindString(R.string.search_hint)
    protected String searchTextHint;

    @BindColor(R.color.white)
    protected int searchTextColor;

    @BindColor(R.color.default_background)
    protected int searchTextHintColor;

    /**
     * Result extra keys; CityConfirmFragment reads CITY_ID from them.
     */
    public static final String CITY_ID = "SEARCH_CITY_ID";
    public static final String CITY_NAME = "SEARCH_CITY_NAME";

    /**
     * Launch flag; when absent it counts as false, which hides the back view and ignores back
     * presses.
     */
    private static final String BACK_PRESSED_ENABLED = "BACK_PRESSED_ENABLED";

    /**
     * Created in showData; showWaitItem, hideWaitItem and showMoreData need showData to have run
     * first.
     */
    private CitySearchAdapter adapter;

    @OnClick(R.id.back)
    protected void onBackClick() {
        onBackPressed();
    }

    /* lifecycle start */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        if (isBackPressedEnabled()) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
        getPresenter().getData();
    }

    @Override
    protected void adjustSearchView() {
        super.adjustSearchView();
        // searchSrcText is set up by the base class first; this only recolours its text and hint.
        searchSrcText.setTextColor(searchTextColor);
        searchSrcText.setHintTextColor(searchTextHintColor);
    }

    /* lifecycle end */
    /* adapter start */

    @Override
    public void showWaitItem() {
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showData(GeoResponse cityResponse) {
        // Copies the Geo items into adapter items; the response count goes to the adapter along
        // with them.
        List<IBaseAdapterItem> items = new ArrayList<>(cityResponse.getItems());
        adapter = new CitySearchAdapter(items, cityResponse.getCount(), this);
        list.setAdapter(adapter);
        // The empty placeholder shows only when the first response has no items; showMoreData
        // never changes it.
        placeHolder.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMoreData(List<Geo> list) {
        List<IBaseAdapterItem> cities = new ArrayList<>(list);
        adapter.addItemsAndNotify(cities);
    }

    /* adapter end */

    /* presenter start */

    @Override
    public ICitySearchPresenter createPresenter() {
        return new CitySearchPresenter(this, new CitySearchModel(), Const.DEFAULT_COUNT);
    }

    /* presenter end */

    /* events start */

    @Override
    public void onItemClick(Geo city) {
        Intent intent = new Intent();
        intent.putExtra(CITY_ID, city.getGeoId());
        intent.putExtra(CITY_NAME, city.getName());
        // Result code 2 carries the extras; CityConfirmFragment.onActivityResult matches on the
        // request code alone.
        setResult(2, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Without the flag the press is dropped, so leaving requires picking a city.
        if (isBackPressedEnabled()) {
            super.onBackPressed();
        }
    }

    /* events end */

    private void scrollToStart(){
        // Not used
    }

    private boolean isBackPressedEnabled() {
        // Read from the launching intent on every call.
        return getIntent().getBooleanExtra(BACK_PRESSED_ENABLED, false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_city_search;
    }

    @Override
    protected String getHint() {
        return searchTextHint;
    }
}
