/*
 * Shows a garage's bikes in a RecyclerView on top of DefaultRecyclerViewAdapter, which holds the
 * item list and total count. Rows of type VIEW_ITEM get a bike row with its own holder, and every
 * other view type is created and bound by the superclass. Each bike row shows the image, name and,
 * for bikes on sale, the price, and reports taps to the listener given at construction.
 */
package ir.galvalin.garage.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class GarageAdapter extends DefaultRecyclerViewAdapter {

    private final IEventListener eventListener;

    public GarageAdapter(List<IBaseAdapterItem> items, int totalCount, IEventListener eventListener) {
        super(items, totalCount);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_ITEM:
                // attachToRoot is false because RecyclerView attaches the row to the parent
                // itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bike, parent, false);
                return new ViewHolder(view);
            default:
                return super.onCreateViewHolder(parent, viewType);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A bike holder assumes the item at its position is a Bike; any other item there makes the
        // cast throw ClassCastException.
        if (holder instanceof ViewHolder)
            ((ViewHolder) holder).bind(((Bike)getItems().get(position)));
        else
            super.onBindViewHolder(holder, position);
    }

    public interface IEventListener {
        void onBikeClick(Bike bike);
    }

    /**
     * The holder is an inner class, not a static one, so its click handler can reach the adapter's
     * eventListener.
     */
    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected View root;

        @BindView(R.id.avatar)
        protected ImageView avatar;

        @BindView(R.id.name)
        protected TextView name;

        @BindView(R.id.price)
        protected TextView price;

        @BindDrawable(R.drawable.placeholder_bike)
        protected Drawable bikePlaceholder;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        private void bind(Bike item) {
            ImageUtils.loadImage(item.getImage(), avatar, bikePlaceholder, "s");
            name.setText(item.getName());
            bindPrice(item);
            // The listener is set again on every bind, so a recycled row reports the bike it shows
            // now and not one it showed before; with a null listener a tap does nothing.
            root.setOnClickListener(view -> {
                if (eventListener != null)
                    eventListener.onBikeClick(item);
            });
        }

        private void bindPrice(Bike item) {
            // The price text is set even when the view is hidden.
            price.setVisibility(item.isForSale() ? View.VISIBLE : View.GONE);
            price.setText(Currency.getPriceInUserCurrency(item.getCurrency(), item.getPrice()));
        }
    }
}
