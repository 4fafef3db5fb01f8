/*
 * Builds and drives the bike-model list screen as the view side of a presenter. adjustView either
 * asks the presenter for the first page or, when an adapter survives from an earlier view,
 * reattaches it. showData flattens the response into one row list: type header, type rows, an
 * empty spacer, a bike header showing the chosen sort, then bike rows. Later pages, progress rows
 * and re-sorted results all go through that same adapter, so it must exist before showMoreData,
 * showWaitItem, hideWaitItem or updateBikes run. Sort choices come from initSortType and are kept
 * in sortTypeAdapter, which the sort lookups read.
 */
package ir.galvalin.bike.bikes.views;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.bikes.models.BikesModel;
import ir.galvalin.bike.bikes.presenters.BikesPresenter;
import ir.galvalin.bike.bikes.presenters.IBikesPresenter;
import ir.galvalin.dialogs.sort.SortType;
import ir.galvalin.dialogs.sort.SortTypeAdapter;
import ir.galvalin.dialogs.sort.SortTypeDialog;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BikesFragment extends BaseMainFragment<ModelsResponse, IBikesPresenter>
        implements IBikesView {

    @BindView(R.id.list)
    protected DefaultRecyclerView list;

    /**
     * Null until showData runs for the first time; adjustView treats null as "no data loaded yet".
     */
    private BikesAdapter adapter;
    private SortTypeDialog sortTypeDialog;
    private SortTypeAdapter sortTypeAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_bikes;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // Set on every adjustView so a recreated list still asks the presenter for the next page
        // when scrolled.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        if (adapter == null) {
            getPresenter().getData();
        } else {
            list.setAdapter(adapter);
            // The reused adapter keeps its rows, but the new list view needs the decorator added
            // again.
            list.addItemDecoration(new BikesItemDecorator(getPresenter().getTypesCount()));
        }

        // Built on every adjustView, and after the data branch above, so the checked state
        // reflects the sort preference saved at that moment.
        sortTypeAdapter = new SortTypeAdapter(initSortType());
        sortTypeDialog = SortTypeDialog.getInstance(sortTypeAdapter);
    }

    @Override
    public void showData(ModelsResponse data) {
        List items = new ArrayList<>();

        items.add(new BikesAdapter.TypeHeader());

        List types = new ArrayList<>();
        for (int i = 0; i < data.getTypes().size(); i++) {
            types.add(new BikesAdapter.TypeView(data.getTypes().get(i)));
        }
        items.addAll(types);
        items.add(new DefaultRecyclerViewAdapter.EmptyItem());

        items.add(new BikesAdapter.BikeHeader(getSelectedSortClientName()));

        List bikes = new ArrayList<>();
        for (int i = 0; i < data.getItems().size(); i++) {
            bikes.add(new BikesAdapter.BikeView(data.getItems().get(i)));
        }
        items.addAll(bikes);

        // data.getTypes().size() + 2 counts the rows before the bike header (type header, n types,
        // empty item), so it also equals the bike header's position.
        adapter = new BikesAdapter(items, data.getCount(), data.getTypes().size() + 2, getPresenter());
        list.addItemDecoration(new BikesItemDecorator(getPresenter().getTypesCount()));
        list.setAdapter(adapter);
    }

    @Override
    public IBikesPresenter createPresenter() {
        // The presenter gets this view, a fresh model and Const.DEFAULT_COUNT as its count
        // argument.
        return new BikesPresenter(this, new BikesModel(), Const.DEFAULT_COUNT);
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
    public void showMoreData(List<Model> moreItems) {
        List itemsFromWS = new ArrayList<>();
        for (int i = 0; i < moreItems.size(); i++) {
            itemsFromWS.add(new BikesAdapter.BikeView(moreItems.get(i)));
        }
        // The BikeView rows are copied into an ArrayList to pass to addItemsAndNotify, which
        // appends them after the existing rows.
        ArrayList receivedItems = new ArrayList<>(itemsFromWS);
        adapter.addItemsAndNotify(receivedItems);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void showChoseSortTypeDialog() {
        sortTypeDialog.setTargetFragment(this, CHOOSE_SORT_REQUEST_CODE);
        getMainActivity().showDialog(sortTypeDialog, getParentFragmentManager());
    }

    @Override
    public BikesAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void updateBikes(ModelsResponse data) {
        List<BikesAdapter.BikeView> items = new ArrayList<>();
        for (int i = 0; i < data.getItems().size(); i++) {
            items.add(new BikesAdapter.BikeView(data.getItems().get(i)));
        }
        adapter.updateBikes(items);
        // Scrolls to position getTypesCount() + 1; for a count of 3 that is position 4.
        list.smoothScrollToPosition(getPresenter().getTypesCount() + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter returns true when it consumed the result as a sort change; only unconsumed
        // results reach the superclass.
        if (!getPresenter().onSortTypeChanged(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public String getSelectedSortClientName() {
        // Needs sortTypeAdapter from adjustView. If the saved server name matches no entry, the
        // first entry's client name is used.
        List<SortType> sortTypes = sortTypeAdapter.getSortTypes();
        for (int i = 0; i < sortTypes.size(); i++) {
            if (sortTypes.get(i).getServerName().equals(Preferences.loadModelSortName())) {
                return sortTypes.get(i).getClientName();
            }
        }
        return getDefaultSortType().getClientName();
    }

    @Override
    public List<SortType> initSortType() {
        // Server and client names come from IBikesView; each client name is passed for both of the
        // last two constructor arguments.
        List<SortType> sortTypes = new ArrayList<>();
        sortTypes.add(new SortType(RELEVANCE_SORT, relevanceSortClientName, relevanceSortClientName));
        sortTypes.add(new SortType(POPULAR_SORT, popularSortClientName, popularSortClientName));
        sortTypes.add(new SortType(NAME_SORT, nameSortClientName, nameSortClientName));

        for (int i = 0; i < sortTypes.size(); i++) {
            // Only an entry whose server name equals the saved preference is checked; if none
            // match, every entry stays unchecked.
            sortTypes.get(i).setChecked(sortTypes.get(i).getServerName().equals(Preferences.loadModelSortName()));
        }

        return sortTypes;
    }

    @Override
    public SortType getDefaultSortType() {
        // Index 0 is the relevance entry as initSortType orders them; sortTypeAdapter must already
        // be set by adjustView.
        return sortTypeAdapter.getSortTypes().get(0);
    }

}
