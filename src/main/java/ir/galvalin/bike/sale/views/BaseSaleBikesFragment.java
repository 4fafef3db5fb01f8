/*
 * Fragment shared by both sale-bike lists. It shows the first page in a new adapter and appends
 * later pages to that adapter. adjustView loads data only when no adapter exists; otherwise it
 * reattaches the kept adapter, so coming back to the fragment does not refetch. It remembers the
 * currency type seen at setup, and onFragmentShow reloads when the user's currency has changed so
 * that prices follow it.
 */
package ir.galvalin.bike.sale.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.bike.sale.presenters.IBaseSaleBikesPresenter;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSaleBikesFragment<PresenterClass extends IBaseSaleBikesPresenter>
    extends BaseMainFragment<BikesResponse, PresenterClass> implements IBaseSaleBikesView {

    protected SaleBikesAdapter adapter;
    /**
     * The currency in use when the list was last set up; onFragmentShow compares against it to
     * detect a change.
     */
    protected Currency.Type currentCurrencyType;
    @BindView(R.id.list) protected DefaultRecyclerView list;
    @BindView(R.id.place_holder_layout) protected View placeHolderLayout;
    @BindView(R.id.empty_result_placeholder) protected TextView placeHolder;

    @BindString(R.string.no_sale_bikes) protected String noSaleBikes;
    @BindString(R.string.no_sale_bikes_by_filters) protected String noSaleBikesByFilters;

    @Override
    protected void adjustView(View rootView) {
        super.adjustView(rootView);
        // Without a current user currency nothing is set up: no scroll listener, no load and no
        // adapter.
        if (Currency.getCurrentUserCurrency() != null) {
            currentCurrencyType = Currency.getCurrentUserCurrency().getType();
            // The extended scroll listener asks the presenter for more data, which arrives through
            // showMoreData.
            list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
            if (adapter == null) {
                getPresenter().getData();
            } else {
                list.setAdapter(adapter);
            }
        }
    }

    @Override
    public void showData(BikesResponse data) {
        // raw list: the adapter takes adapter items, the response holds bikes
        ArrayList bikes = new ArrayList<>(data.getItems());

        // Each showData call replaces the adapter, so a first load or a reload starts a fresh list
        // that carries the server's total count.
        adapter = new SaleBikesAdapter(bikes, data.getCount(), this.getPresenter());

        list.setAdapter(adapter);

        placeHolderLayout.setVisibility(bikes.isEmpty() ? View.VISIBLE : View.GONE);

        // An empty result shows the placeholder layout together with the no-bikes text.
        if (bikes.isEmpty()) {
            showEmptyResultPlaceholder();
        }
    }

    protected void showEmptyResultPlaceholder() {
        placeHolder.setVisibility(View.VISIBLE);
        placeHolder.setText(noSaleBikes);
    }


    /**
     * showWaitItem, hideWaitItem and showMoreData all expect showData to have created the adapter
     * first.
     */
    @Override
    public void showWaitItem() {
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<Bike> data) {
        ArrayList bikes = new ArrayList<>(data);
        adapter.addItemsAndNotify(bikes);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void close() {
        getMainActivity().onBackPressed();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // The adapter check skips the comparison before the first load, when currentCurrencyType
        // may still be unset.
        if (adapter != null && !currentCurrencyType.equals(Currency.getCurrentUserCurrency().getType())) {
            currentCurrencyType = Currency.getCurrentUserCurrency().getType();
            getPresenter().getData();
        }
    }
}
