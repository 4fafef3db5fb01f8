/*
 * Shows one owner's garage as a paged bike list under a GaragePresenter, which asks for the first
 * page, further pages and the add-bike flow. adjustView asks the presenter for data only when no
 * adapter exists yet. showData then builds the adapter with the presenter as the row click
 * listener. showMoreData, showWaitItem, hideWaitItem, upsertBike and onBikeRemovedEvent all change
 * that adapter in place, so they need showData to have run first. The owner uri comes from the
 * fragment arguments, which lets the presenter reload the same garage after the fragment is
 * recreated.
 */
package ir.galvalin.garage.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.events.reactivex.entity.BikeRemovedFromGarageEvent;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.garage.edit.views.EditGarageActivity;
import ir.galvalin.garage.edit.views.IEditGarageView;
import ir.galvalin.garage.models.GarageModel;
import ir.galvalin.garage.presenters.GaragePresenter;
import ir.galvalin.garage.presenters.IGaragePresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalBottomItemDecorator;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class GarageFragment extends BaseMainFragment<BikesResponse, IGaragePresenter> implements IGarageView {

    @BindView(R.id.list)
    DefaultRecyclerView list;

    @BindView(R.id.empty_result_placeholder)
    TextView placeHolder;

    @BindView(R.id.add_bike_to_garage)
    FloatingActionButton addBike;

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.view_to_pad)
    View viewToPad;

    @BindString(R.string.empty_garage)
    String emptyGarage;

    @BindString(R.string.empty_user_garage)
    String emptyUserGarage;

    @OnClick(R.id.add_bike_to_garage)
    void onAddBikeClick() {
        getPresenter().onAddBikeClick();
    }

    @OnClick(R.id.back)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    /**
     * Null until the first showData. It is kept when the view is rebuilt, so a rebuilt view reuses
     * the loaded items instead of fetching them again.
     */
    private GarageAdapter adapter;

    private String uriOwner;

    private static final String ARG_URI_OWNER = "uri_owner";

    /**
     * The owner uri is stored in a field and in the arguments, and the presenter reads it back
     * through getUriOwner.
     */
    public static GarageFragment getInstance(String uriOwner) {
        GarageFragment fragment = new GarageFragment();
        fragment.uriOwner = uriOwner;
        Bundle args = new Bundle();
        args.putString(ARG_URI_OWNER, uriOwner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_garage;
    }

    @Override
    public IGaragePresenter createPresenter() {
        return new GaragePresenter(this, new GarageModel(), Const.DOUBLE_DEFAULT_COUNT);
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);

        Bundle bundle = new Bundle();
        Application.getFirebaseAnalytics().logEvent("garage_viewed", bundle);

        // Scrolling near the end asks the presenter for the next page, which arrives through
        // showWaitItem, showMoreData and hideWaitItem.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        if (adapter == null)
            getPresenter().getData();
        else
            list.setAdapter(adapter);

        list.addItemDecoration(new DefaultVerticalBottomItemDecorator());
        // The empty-list text differs between the user's own garage and someone else's.
        placeHolder.setText(getPresenter().isMyGarage() ? emptyUserGarage : emptyGarage);
    }

    @Override
    public void switchMode() {

    }

    @Override
    public void showData(BikesResponse response) {
        // The bikes are copied into a new list of base items, because the adapter's list has that
        // element type and the adapter adds to and removes from it.
        List<IBaseAdapterItem> items = new ArrayList<>(response.getItems());
        adapter = new GarageAdapter(items, response.getCount(), getPresenter());
        list.setAdapter(adapter);

        // The placeholder follows only the first page; later upserts and removals do not update
        // it.
        placeHolder.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Only the owner of the garage sees the add-bike button.
        if (getPresenter().isMyGarage())
            addBike.setVisibility(View.VISIBLE);
        else
            addBike.setVisibility(View.GONE);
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
    public void showMoreData(List<Bike> list) {
        List<IBaseAdapterItem> newItems = new ArrayList<>(list);
        adapter.addItemsAndNotify(newItems);
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public String getUriOwner() {
        // After the system recreates the fragment through its no-argument constructor, the field
        // is null but the arguments are restored, so the uri is read back from them and cached.
        if (uriOwner == null && getArguments() != null)
            uriOwner = getArguments().getString(ARG_URI_OWNER);
        return uriOwner;
    }

    @Override
    public void goToAddBike() {
        startActivityForResult(new Intent(getMainActivity(), EditGarageActivity.class), IEditGarageView.BIKE_ADD_REQUEST_CODE);
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public String getUniqueTag() {
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();

        getMainActivity().showNavigationBottomByAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling onFragmentShow from onResume shows the bottom navigation again each time the
        // screen resumes.
        onFragmentShow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       // The presenter handles the result first, and only a result it does not claim (it returns
       // false) goes on to the base fragment.
       if (!getPresenter().onAddBikeResult(requestCode, resultCode, data))
           super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBikeRemovedEvent(BikeRemovedFromGarageEvent event) {

        // A linear scan for the first Bike whose uri matches; non-Bike items such as a progress
        // row are skipped.
        List<IBaseAdapterItem> list = adapter.getItems();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof Bike) {
                if (((Bike) list.get(i)).getUri().equals(event.bikeUri())) {
                    index = i;
                    break;
                }
            }
        }

        // An index of -1 means the bike is not in the loaded pages, and then nothing changes.
        if (index > -1) {
            adapter.getItems().remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void upsertBike(Bike bike) {
        List<IBaseAdapterItem> list = adapter.getItems();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof Bike) {
                if (((Bike) list.get(i)).getUri().equals(bike.getUri())) {
                    index = i;
                    break;
                }
            }
        }

        // A matching uri replaces the bike in place. For example, with three bikes and a match at
        // index 1, the list calls set(1) and notifyItemChanged(1); an unknown uri is appended at
        // index 3 and announced with notifyItemInserted(3).
        if (index != -1) {
            adapter.getItems().set(index, bike);
            adapter.notifyItemChanged(index);
        } else {
            adapter.getItems().add(bike);
            adapter.notifyItemInserted(adapter.getItems().size() - 1);
            hideWaitItem();
        }
    }

}
