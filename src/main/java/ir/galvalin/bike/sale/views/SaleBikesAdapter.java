/*
 * RecyclerView adapter for sale bikes. It builds its own row holder for regular items and leaves
 * every other view type to DefaultRecyclerViewAdapter. Items are stored as generic adapter items
 * and cast back to Bike when a row is bound or clicked. Row clicks go to the IEventListener passed
 * to the constructor; the fragment passes its presenter.
 */
package ir.galvalin.bike.sale.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

public class SaleBikesAdapter extends DefaultRecyclerViewAdapter {

    public interface IEventListener {
        void onSaleBikeClick(Bike bike);
    }

    private final IEventListener eventListener;

    protected class SaleBikeViewHolder extends BaseSpannableViewHolder {
        /**
         * Ratio passed to the full-width image sizing in the constructor.
         */
        private static final double BIKE_IMAGE_RATIO = 0.5;

        @BindView(R.id.bike_image) protected ImageView bikeImage;
        @BindView(R.id.price) protected TextView price;
        @BindView(R.id.bike_name) protected TextView bikeName;
        @BindView(R.id.sale_city) protected TextView saleCity;

        @OnClick(R.id.root)
        protected void onBikeClick() {
            int position = getAdapterPosition();
            // A holder that is being removed or not yet laid out reports no position, so the click
            // is dropped instead of indexing the item list.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            eventListener.onSaleBikeClick((Bike) getItems().get(position));
        }

        private void bind(Bike bike) {
            ImageUtils.loadImage(bike.getImage(), bikeImage, "h");

            price.setText(Currency.getPriceInUserCurrency(bike.getCurrency(), bike.getPrice()));

            bikeName.setText(bike.getName());

            // The city line is hidden when the owner city name is null or empty, but its text is
            // set in both cases.
            saleCity.setVisibility(Utils.isNullOrEmpty(bike.getOwnerCityName()) ? View.GONE : View.VISIBLE);
            saleCity.setText(Application
                    .getContext()
                    .getResources()
                    .getString(R.string.city_with_abbreviation,
                            bike.getOwnerCityName()));
        }

        public SaleBikeViewHolder(View itemView) {
            super(itemView);
            // The image is sized once when the holder is created, not on every bind.
            ImageUtils.setFullWidthParams(bikeImage, BIKE_IMAGE_RATIO, 0);
        }
    }

    public SaleBikesAdapter(List<IBaseAdapterItem> items, int totalCount, IEventListener eventListener) {
        super(items, totalCount);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only regular items get the bike row layout; every other view type is created by the base
        // adapter.
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sale_bike, parent, false);
            return new SaleBikeViewHolder(itemView);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only bike holders cast their item to Bike; all other holders are bound by the base
        // adapter.
        if (holder instanceof SaleBikeViewHolder) {
            ((SaleBikeViewHolder) holder).bind((Bike) getItems().get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
