/*
 * Hosts the sale bike filter screen. It receives a Filter through the FILTER extra, shows one row
 * per criterion with the current choice as its hint, and keeps a text showing how many bikes
 * match. Row taps go to the presenter, which asks this activity to start a picker. Results come
 * back through onActivityResult and are routed to the presenter, which edits the Filter and calls
 * updateFilters. Each row's clear button edits the Filter directly here and re-queries.
 * closeWithResult hands the edited Filter back to the caller.
 */
package ir.galvalin.bike.sale.filter.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.sale.filter.Filter;
import ir.galvalin.bike.sale.filter.PriceFilterActivity;
import ir.galvalin.bike.sale.filter.models.SaleBikesFilterModel;
import ir.galvalin.bike.sale.filter.presenters.ISaleBikesFilterPresenter;
import ir.galvalin.bike.sale.filter.presenters.SaleBikesFilterPresenter;
import ir.galvalin.bike.sale.presenters.ISaleBikesPresenter;
import ir.galvalin.filter.views.BaseFilterActivity;
import ir.galvalin.garage.edit.parameters.views.IBaseSearchView;
import ir.galvalin.garage.edit.parameters.views.ModelsSearchActivity;
import ir.galvalin.garage.edit.parameters.views.ModificationsSearchActivity;
import ir.galvalin.garage.edit.parameters.views.VendorsSearchActivity;
import ir.galvalin.profile.create.views.CitySearchActivity;
import ir.galvalin.profile.create.views.ICitySearchView;
import ir.galvalin.ui.custom.FilterLayout;
import ir.galvalin.utils.Utils;

public class SaleBikesFilterActivity extends BaseFilterActivity<BikesResponse, ISaleBikesFilterPresenter> implements ISaleBikesFilterView {
    /**
     * The presenter reads and changes this through getFilter. It is set to null once the screen
     * closes.
     */
    private Filter filter;

    /**
     * The annotated fields are filled when the layout is bound and set back to null by unbind.
     */
    @BindView(R.id.vendor)
    protected FilterLayout vendorsFilter;
    @BindView(R.id.model)
    protected FilterLayout modelsFilter;
    /**
     * The model and modification rows have wrapper layouts, so hiding a wrapper hides the whole
     * row, not just the FilterLayout.
     */
    @BindView(R.id.model_filter_layout)
    protected View modelsFilterLayout;
    @BindView(R.id.modification)
    protected FilterLayout modificationsFilter;
    @BindView(R.id.modification_filter_layout)
    protected View modificationsFilterLayout;
    @BindView(R.id.region)
    protected FilterLayout regionsFilter;
    @BindView(R.id.price)
    protected FilterLayout priceFilter;

    @BindView(R.id.apply_filter_text)
    protected TextView applyFilterText;

    /**
     * The click methods only forward to the presenter, which calls back into the matching
     * show...SearchActivity method.
     */
    @OnClick(R.id.vendor)
    public void onVendorClick() {
        getPresenter().onVendorClick();
    }

    @OnClick(R.id.model)
    public void onModelClick() {
        getPresenter().onModelClick();
    }

    @OnClick(R.id.modification)
    public void onModificationClick() {
        getPresenter().onModificationClick();
    }

    @OnClick(R.id.region)
    public void onRegionClick() {
        getPresenter().onRegionClick();
    }

    @OnClick(R.id.price)
    public void onPriceClick() {
        getPresenter().onPriceClick();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sale_bikes_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must pass a Filter under FILTER: adjustFilter, updateFilters and every clear
        // handler read it.
        filter = (Filter) getIntent().getSerializableExtra("FILTER");

        // Hints and row visibility come from the incoming Filter before the first query starts.
        adjustFilter();

        // Shows a zero count until the first response replaces it.
        setFilteredCount(0);

        getPresenter().getData();

        //vendors filter
        vendorsFilter.findViewById(R.id.clear_filter).setOnClickListener(v -> {
            // Hides both dependent rows, since adjustFilter shows the model row only under a
            // vendor and the modification row only under a model.
            vendorsFilter.setHint("");
            filter.clearVendorsFilter();
            hideModelFilterLayout();
            hideModificationFilterLayout();
            getPresenter().getData();
        });

        //models filter
        modelsFilter.findViewById(R.id.clear_filter).setOnClickListener(v -> {
            // Hides the modification row, which applies only under a chosen model.
            modelsFilter.setHint("");
            filter.clearModelsFilter();
            hideModificationFilterLayout();
            getPresenter().getData();
        });

        //modifications filter
        modificationsFilter.findViewById(R.id.clear_filter).setOnClickListener(v -> {
            modificationsFilter.setHint("");
            filter.clearModificationsFilter();
            getPresenter().getData();
        });

        //regions filter
        regionsFilter.findViewById(R.id.clear_filter).setOnClickListener(v -> {
            regionsFilter.setHint("");
            filter.clearRegionsFilter();
            getPresenter().getData();
        });

        //price filter
        priceFilter.findViewById(R.id.clear_filter).setOnClickListener(v -> {
            // Each clear handler blanks its own hint directly instead of calling updateFilters.
            priceFilter.setHint("");
            filter.clearPriceFilter();
            getPresenter().getData();
        });
    }

    private void adjustFilter() {
        updateFilters();
        // For example, a Filter with a vendor URI but an empty model URI shows the model row and
        // hides the modification row.
        modelsFilterLayout.setVisibility(Utils.isNullOrEmpty(filter.getVendorFilterUri()) ? View.GONE : View.VISIBLE);
        modificationsFilterLayout.setVisibility(Utils.isNullOrEmpty(filter.getModelFilterUri()) ? View.GONE : View.VISIBLE);
    }

    private void setFilteredCount(int count) {
        // The plural resource chooses its wording from count, and count is also its format
        // argument, so 1 and 5 can use different grammatical forms.
        applyFilterText.setText(Application.getContext().getResources().getQuantityString(R.plurals.pl_show_filtered_result, count, count));
    }

    @Override
    public void showWaitScreen() {
        super.showWaitScreen();
        // INVISIBLE keeps the text's space in the layout, so the screen doesn't jump while a query
        // runs. The old count stays hidden until the query finishes.
        applyFilterText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideWaitScreen() {
        super.hideWaitScreen();
        applyFilterText.setVisibility(View.VISIBLE);
    }

    @Override
    public ISaleBikesFilterPresenter createPresenter() {
        return new SaleBikesFilterPresenter(this, new SaleBikesFilterModel());
    }

    @Override
    public void showData(BikesResponse bikesResponse) {
        // Only the total count from the response is shown; the listing itself is not shown on this
        // screen.
        setFilteredCount(bikesResponse.getCount());
    }

    @Override
    public void showVendorsFilterSearchActivity() {
        Intent i = new Intent(this, VendorsSearchActivity.class);
        startActivityForResult(i, IBaseSearchView.VENDOR_SEARCH_REQUEST_CODE);
    }

    @Override
    public void showModelsFilterSearchActivity() {
        Intent i = new Intent(this, ModelsSearchActivity.class);
        // The model picker is scoped by the currently chosen vendor URI.
        i.putExtra("VENDOR_URI", filter.getVendorFilterUri());
        startActivityForResult(i, IBaseSearchView.MODEL_SEARCH_REQUEST_CODE);
    }

    @Override
    public void showModificationsFilterSearchActivity() {
        Intent i = new Intent(this, ModificationsSearchActivity.class);
        // The modification picker is scoped by the currently chosen model URI.
        i.putExtra("MODEL_URI", filter.getModelFilterUri());
        startActivityForResult(i, IBaseSearchView.MODIFICATION_SEARCH_REQUEST_CODE);
    }

    @Override
    public void showRegionsFilterSearchActivity() {
        Intent i = new Intent(this, CitySearchActivity.class);
        i.putExtra("BACK_PRESSED_ENABLED", true);
        startActivityForResult(i, ICitySearchView.SEARCH_CITY);
    }

    @Override
    public void showPriceFilterSearchActivity() {
        Intent i = new Intent(this, PriceFilterActivity.class);
        // Price bounds for the picker come from saved preferences, not from the Filter. A bound
        // equal to IMPOSSIBLE_PRICE_VALUE is left out, so the picker gets no extra for that side.
        int min = Preferences.loadSaleBikesFilterMinPrice();
        if (min != Filter.IMPOSSIBLE_PRICE_VALUE) {
            i.putExtra("MIN_PRICE", min);
        }
        int max = Preferences.loadSaleBikesFilterMaxPrice();
        if (max != Filter.IMPOSSIBLE_PRICE_VALUE) {
            i.putExtra("MAX_PRICE", max);
        }
        startActivityForResult(i, PriceFilterActivity.PRICE_FILTER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Offers the result to each presenter handler in turn. The && chain stops at the first
        // handler that claims the request code, and only results no handler claims reach the base
        // class.
        if (!getPresenter().onSelectVendorResult(requestCode, resultCode, data) &&
                !getPresenter().onSelectModelResult(requestCode, resultCode, data) &&
                !getPresenter().onSelectModificationResult(requestCode, resultCode, data) &&
                !getPresenter().onRegionSelectResult(requestCode, resultCode, data) &&
                !getPresenter().onPriceSelectResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void updateFilters() {
        // Row hints mirror the Filter's display names; the price row gets a formatted range
        // instead.
        vendorsFilter.setHint(filter.getVendorFilterName());
        modelsFilter.setHint(filter.getModelFilterName());
        modificationsFilter.setHint(filter.getModificationFilterName());
        regionsFilter.setHint(filter.getRegionFilterName());
        priceFilter.setHint(getPriceFilterHint(filter.getMinPrice(), filter.getMaxPrice()));
    }

    private String getPriceFilterHint(int min, int max) {
        // IMPOSSIBLE_PRICE_VALUE marks an unset bound. Both bounds set gives the both-bounds
        // format; only max gives the max format; only min gives the min format; neither gives an
        // empty hint. Each bound is first converted into the user's currency.
        if (min != Filter.IMPOSSIBLE_PRICE_VALUE && max != Filter.IMPOSSIBLE_PRICE_VALUE) {
            return Application.getContext().getString(R.string.price_filter_hint_both,
                    Currency.getPriceInUserCurrency(min),
                    Currency.getPriceInUserCurrency(max));
        } else if (min == Filter.IMPOSSIBLE_PRICE_VALUE && max != Filter.IMPOSSIBLE_PRICE_VALUE){
            return Application.getContext().getString(R.string.price_filter_hint_max,
                    Currency.getPriceInUserCurrency(max));
        } else if (min != Filter.IMPOSSIBLE_PRICE_VALUE && max == Filter.IMPOSSIBLE_PRICE_VALUE){
            return Application.getContext().getString(R.string.price_filter_hint_min,
                    Currency.getPriceInUserCurrency(min));
        } else {
            return "";
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void hideModelFilterLayout() {
        modelsFilterLayout.setVisibility(View.GONE);
    }

    @Override
    public void showModelFilterLayout() {
        modelsFilterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideModificationFilterLayout() {
        modificationsFilterLayout.setVisibility(View.GONE);
    }

    @Override
    public void showModificationFilterLayout() {
        modificationsFilterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        // Finishes without setting a result, so the caller keeps its previous filter.
        filter = null;
        finish();
    }

    @Override
    public void closeWithResult() {
        // The edited Filter goes back under FILTER with ISaleBikesPresenter.FILTER_CHANGED, so the
        // caller can tell a change from a plain close.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("FILTER", filter);
        setResult(ISaleBikesPresenter.FILTER_CHANGED, returnIntent);
        filter = null;
        finish();
    }
}
