/*
 * Hosts the bike picker. It creates the presenter with a fresh model, wires the list adapter's row
 * clicks and the close and add buttons to it, and renders what the presenter sends back. A chosen
 * or newly added bike goes back to the calling screen as a serializable Optional under
 * SELECTED_BIKE. Adding a bike opens a separate screen, and that screen's result is routed back
 * through the presenter.
 */
package ir.galvalin.routes.selectbike.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.garage.edit.views.EditGarageActivity;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.module.optional.SerializableOptional;
import ir.galvalin.routes.selectbike.adapter.BikeSelectionAdapter;
import ir.galvalin.routes.selectbike.adapter.SelectBikeItemDecoration;
import ir.galvalin.routes.selectbike.adapter.model.BikeSelectionItem;
import ir.galvalin.routes.selectbike.model.SelectBikeModel;
import ir.galvalin.routes.selectbike.presenter.ISelectBikePresenter;
import ir.galvalin.routes.selectbike.presenter.SelectBikePresenter;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;
import ir.galvalin.utils.Utils;

public final class SelectBikeActivity extends BaseMVPActivity<Void, ISelectBikePresenter>
        implements ISelectBikeView {
    /**
     * Optional long extra from the caller naming the bike to highlight; -1 or a missing extra
     * means no preselection.
     */
    public static final String SELECTED_BIKE_ID_EXTRA = "SELECTED_BIKE_ID_EXTRA";
    public static final String SELECTED_BIKE = "SELECTED_BIKE";
    /**
     * Request code that lets onActivityResult recognise results from the add-bike screen.
     */
    private static final int ADD_BIKE_REQUEST = 120;

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty_result_placeholder_group)
    View emptyResultPlaceholder;
    private BikeSelectionAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_bike;
    }

    @Override
    public ISelectBikePresenter createPresenter() {
        return new SelectBikePresenter(this, new SelectBikeModel());
    }

    @Override
    public void setUpPresenter() {
        super.setUpPresenter();

        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // The adapter must exist before setUpView hands it to the list; row clicks go straight to
        // the presenter.
        adapter = new BikeSelectionAdapter(getPresenter()::onItemClicked);
        list.addItemDecoration(new SelectBikeItemDecoration());

        // -1 is the default when the extra is missing and is treated as no preselection.
        final long preSelectedBikeId = intent.getLongExtra(SELECTED_BIKE_ID_EXTRA, -1L);
        if (preSelectedBikeId != -1L) {
            getPresenter().setPreSelectedBikeId(preSelectedBikeId);
        }
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);

        list.setAdapter(adapter);
    }

    @OnClick(R.id.close)
    void closeButtonClick() {
        getPresenter().onCloseClick();
    }

    @OnClick(R.id.add_fab)
    void onAddFabClick() {
        getPresenter().onAddClick();
    }

    @Override
    public void setItems(PagedList<BikeSelectionItem> itemList) {
        adapter.submitList(itemList);

        // The empty placeholder is shown only when the submitted list holds exactly one item, and
        // is hidden otherwise.
        Utils.setViewVisibleOrGone(emptyResultPlaceholder, itemList.size() == 1);
    }

    @Override
    public void navigateBack() {
        super.onBackPressed();
    }

    @Override
    public void setResult(Optional<Bike> optionalBike) {
        // A null Optional, sent for an unrecognised row, becomes a null extra; otherwise it is
        // wrapped so it can travel in the Intent.
        SerializableOptional<Bike> serializableOptionalBike = optionalBike == null ? null : SerializableOptional.from(optionalBike);
        setResult(RESULT_OK, new Intent().putExtra(SELECTED_BIKE, serializableOptionalBike));
    }

    @Override
    public void navigateToAddBike() {
        Intent intent = new Intent(this, EditGarageActivity.class);
        startActivityForResult(intent, ADD_BIKE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The add-bike result is handled here whatever its result code; all other requests go to
        // the base class.
        if (requestCode == ADD_BIKE_REQUEST) {
            onAddBikeResult(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onAddBikeResult(Intent data) {
        if (data == null) {
            return;
        }

        // The add screen returns its bike under the "BIKE" key; if no bike comes back, this screen
        // stays open.
        Bike bike = (Bike) data.getSerializableExtra("BIKE");
        if (bike != null) {
            getPresenter().onBikeAdded(bike);
        }
    }

    @Override
    public void setSelectedBikeId(long bikeId) {
        adapter.setSelectedBikeId(bikeId);
    }
}
