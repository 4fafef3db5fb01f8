/*
 * Shows the bikes for sale under a header that carries the chosen sort name and a filter icon, and
 * keeps the sort id, sort direction and filter that the presenter reads back and updates.
 * getInstance stores those three values, and initToolbar then builds the sort list, marks the
 * chosen sort, sets the header text and wires both clicks to the presenter. The presenter answers
 * by calling showChoseSortTypeDialog or showFilterActivity. Results that come back through
 * onActivityResult go to the presenter first, and updateFilter stores a new filter and resets the
 * icon.
 */
package ir.galvalin.bike.sale.views;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.app.Const;
import ir.galvalin.bike.sale.filter.Filter;
import ir.galvalin.bike.sale.filter.views.SaleBikesFilterActivity;
import ir.galvalin.bike.sale.models.SaleBikesModel;
import ir.galvalin.bike.sale.presenters.ISaleBikesPresenter;
import ir.galvalin.bike.sale.presenters.SaleBikesPresenter;
import ir.galvalin.sort.ChooseSortTypeDialog;
import ir.galvalin.sort.SaleBikesSortType;
import ir.galvalin.sort.SortType;

import java.util.ArrayList;

public final class SaleBikesFragment extends BaseSaleBikesFragment<ISaleBikesPresenter> implements ISaleBikesView {

    /**
     * One dialog instance serves every opening, and showChoseSortTypeDialog passes it the current
     * sort list each time.
     */
    private final ChooseSortTypeDialog chooseSortTypeDialog = new ChooseSortTypeDialog();

    @BindView(R.id.sort_name)
    TextView sortName;

    @BindView(R.id.filter)
    ImageView filterImage;

    /**
     * Built in adjustSortTypes, so getSortTypes returns null until initToolbar has run.
     */
    private ArrayList<SortType> sortTypes;
    private Filter filter;

    private String sortId;
    private String sortDirection;

    /**
     * The values are held only in plain fields, not in an arguments bundle, and they must be set
     * before initToolbar reads sortId and sortDirection.
     */
    public static SaleBikesFragment getInstance(String sortId, String sortDirection, Filter filter) {
        final SaleBikesFragment saleBikesFragment = new SaleBikesFragment();
        saleBikesFragment.sortId = sortId;
        saleBikesFragment.sortDirection = sortDirection;
        saleBikesFragment.filter = filter;
        return saleBikesFragment;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        adjustHeader();
    }

    private void adjustSortTypes() {
        sortTypes = SaleBikesSortType.createSortTypes();
        SortType.setChosenSortType(sortTypes, sortId, sortDirection);
        // getSortByIdAndDirection must find a match for the stored id and direction, because
        // getHeaderName is called directly on its result.
        changeHeaderSortType(SortType.getSortByIdAndDirection(sortTypes, sortId, sortDirection).getHeaderName());
        sortName.setOnClickListener((v) -> getPresenter().onChooseSortTypeClick());
    }

    private void adjustHeader() {
        // Sort types are built before the filter icon is wired and coloured, so the header text is
        // set first.
        adjustSortTypes();
        filterImage.setOnClickListener((v) -> getPresenter().onFilterClick());
        updateHeaderFilter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter returns true when it handled the request code; any other result falls
        // through to the base fragment.
        if (!getPresenter().onHeaderChanged(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showChoseSortTypeDialog() {
        chooseSortTypeDialog.setSortTypes(sortTypes);
        // The target fragment and request code send the dialog's result back into this fragment's
        // onActivityResult under CHOOSE_SORT_DIALOG_CODE.
        chooseSortTypeDialog.setTargetFragment(this, ISaleBikesPresenter.CHOOSE_SORT_DIALOG_CODE);
        getMainActivity().showDialog(chooseSortTypeDialog, getParentFragmentManager());
    }

    @Override
    public void showFilterActivity() {
        Intent filterIntent = new Intent(getActivity(), SaleBikesFilterActivity.class);
        filterIntent.putExtra("FILTER", filter);
        // The returned result arrives in onActivityResult with CHOOSE_FILTER_DIALOG_CODE and is
        // offered to the presenter there.
        startActivityForResult(filterIntent, ISaleBikesPresenter.CHOOSE_FILTER_DIALOG_CODE);
    }

    @Override
    public void changeHeaderSortType(String headerName) {
        sortName.setText(headerName);
    }

    @Override
    public void updateFilter(Filter filter) {
        this.filter = filter;
        updateHeaderFilter();
    }

    private void updateHeaderFilter() {
        // filterImage is null until the views are bound, and in that case updateFilter only stores
        // the filter.
        if (filterImage != null) {
            // The plain grey icon appears only for a non-null, empty filter; a null filter or one
            // with values shows the filter-on icon.
            if (filter != null && filter.isEmpty())
                filterImage.setImageResource(R.drawable.ic_filter_gray);
            else
                filterImage.setImageResource(R.drawable.ic_filter_gray_filter_on);
        }
    }

    @Override
    protected void showEmptyResultPlaceholder() {
        placeHolder.setVisibility(View.VISIBLE);
        // Uses the same test as the icon, so a null filter also gets the by-filters message.
        placeHolder.setText(filter != null && filter.isEmpty() ? noSaleBikes : noSaleBikesByFilters);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_sale_bikes;
    }

    @Override
    public ISaleBikesPresenter createPresenter() {
        // Each call builds a new presenter with a fresh model and Const.DEFAULT_COUNT.
        return new SaleBikesPresenter(this, new SaleBikesModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    @Override
    public ArrayList<SortType> getSortTypes() {
        return sortTypes;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public String getSortId() {
        return sortId;
    }

    @Override
    public String getSortDirection() {
        return sortDirection;
    }

    @Override
    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }

    @Override
    public void onFragmentShow() {
        // When the user's currency differs from the one the list was loaded with, and once the
        // list has been set up, the filter is reloaded from preferences before the base class
        // refetches, so prices match the new currency.
        if (filter != null && adapter != null && !currentCurrencyType.equals(Currency.getCurrentUserCurrency().getType())) {
            filter.initFromPreferences();
            updateFilter(filter);
        }
        super.onFragmentShow();
    }
}
