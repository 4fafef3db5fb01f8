/*
 * Shows the vendor list with a sort header above it. On view setup it connects paging to the
 * presenter and either requests the first page or reattaches the adapter it already holds. It also
 * builds the sort dialog from the two sort types, with the stored one checked. A full response
 * replaces the adapter and shows or hides the header depending on whether there are items, while
 * later pages are appended. The dialog's result comes back through onActivityResult to the
 * presenter, which may save a new sort and reload.
 */
package ir.galvalin.bike.vendors.views;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.vendors.models.VendorsModel;
import ir.galvalin.bike.vendors.presenters.IVendorsPresenter;
import ir.galvalin.bike.vendors.presenters.VendorsPresenter;
import ir.galvalin.dialogs.sort.SortType;
import ir.galvalin.dialogs.sort.SortTypeAdapter;
import ir.galvalin.dialogs.sort.SortTypeDialog;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class VendorsFragment extends BaseMainFragment<VendorsResponse, IVendorsPresenter> implements IVendorsView {

    @BindView(R.id.list)
    DefaultRecyclerView list;
    private VendorsAdapter adapter;
    @BindView(R.id.sort_layout)
    View sortLayout;
    @BindView(R.id.sort)
    TextView sort;
    private SortTypeDialog sortTypeDialog;
    private SortTypeAdapter sortTypeAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_vendors;
    }

    @OnClick(R.id.sort)
    void onSortNameClick() {
        getPresenter().onSortNameClick();
    }

    @Override
    protected void adjustView(View v) {
        super.adjustView(v);
        // The scroll callback asks the presenter for the next page.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        // The adapter outlives the view while this fragment instance lives, so a rebuilt view
        // reuses the loaded rows instead of fetching again.
        if (adapter == null) {
            getPresenter().getData();
        } else {
            list.setAdapter(adapter);
        }

        list.addItemDecoration(new VendorsItemDecorator());
        // The sort adapter must exist before getSelectedSortClientName runs, because that method
        // reads its sort types.
        sortTypeAdapter = new SortTypeAdapter(initSortType());
        sortTypeDialog = SortTypeDialog.getInstance(sortTypeAdapter);
        sort.setText(getSelectedSortClientName());
    }

    @Override
    public void showData(VendorsResponse data) {

        List vendors = new ArrayList<>(data.getItems());

        // The presenter serves as the row click listener, since IVendorsPresenter extends the
        // adapter's event interface.
        adapter = new VendorsAdapter(vendors, data.getCount(), getPresenter());

        list.setAdapter(adapter);
        if (vendors.isEmpty()) {
            hideHeader();
        } else {
            showHeader();
        }
    }


    @Override
    public IVendorsPresenter createPresenter() {
        return new VendorsPresenter(this, new VendorsModel(), Const.DEFAULT_COUNT);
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
    public void showMoreData(List<Vendor> data) {
        List vendors = new ArrayList<>(data);
        adapter.addItemsAndNotify(vendors);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void showChoseSortTypeDialog() {
        // The dialog targets this fragment with the sort request code, so its result arrives in
        // onActivityResult below.
        sortTypeDialog.setTargetFragment(this, CHOOSE_SORT_REQUEST_CODE);
        getMainActivity().showDialog(sortTypeDialog, getFragmentManager());
    }

    @Override
    public VendorsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void updateSortType(String selectedName) {
        sort.setText(selectedName);
    }

    @Override
    public void hideHeader() {
        // sortLayout is null before binding and after unbind, and the call is skipped then.
        if (sortLayout != null) {
            sortLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHeader() {
        if (sortLayout != null) {
            sortLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getSelectedSortClientName() {
        // Compares the stored server name with each sort type and returns the matching client
        // label; with no match it falls back to the first type, relevance.
        List<SortType> sortTypes = sortTypeAdapter.getSortTypes();
        for (int i = 0; i < sortTypes.size(); ++i) {
            if (sortTypes.get(i).getServerName().equals(Preferences.loadVendorSortName())) {
                return sortTypes.get(i).getClientName();
            }
        }
        return this.getDefaultSortType().getClientName();
    }

    @Override
    public List<SortType> initSortType() {
        List<SortType> sortTypes = new ArrayList<>();
        sortTypes.add(new SortType(IVendorsView.RELEVANCE_SORT, IVendorsView.relevanceSortName, IVendorsView.relevanceSortClientName));
        sortTypes.add(new SortType(IVendorsView.NAME_SORT, IVendorsView.nameSortName, IVendorsView.nameSortClientName));

        for (int i = 0; i < sortTypes.size(); i++) {
            // Exactly one type is checked when the stored name is "relevance" or "name"; otherwise
            // none is.
            sortTypes.get(i).setChecked(sortTypes.get(i).getServerName().equals(Preferences.loadVendorSortName()));
        }
        return sortTypes;
    }

    @Override
    public SortType getDefaultSortType() {
        return sortTypeAdapter.getSortTypes().get(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //sort type changed
        if (!getPresenter().onSortTypeChanged(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    //In error state we must hide header too
    @Override
    public void showNoInternetPlaceHolder() {
        super.showNoInternetPlaceHolder();
        hideHeader();
    }

    @Override
    public void showNoServerConnectionPlaceHolder() {
        super.showNoServerConnectionPlaceHolder();
        hideHeader();
    }
}
