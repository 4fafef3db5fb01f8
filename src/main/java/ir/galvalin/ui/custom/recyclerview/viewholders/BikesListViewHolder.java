/*
 * Shows up to three bikes in fixed slots of a list item, plus a link to the full list. bind sets
 * slot, divider and link visibility from the list size. It then fills each used slot with the
 * bike's image, name and sale price, and attaches a click handler that reports that bike. Clicks
 * on the link and on slots go to an optional listener; with a null listener they do nothing. The
 * slot list is filled in the constructor in display order, so index i in bind maps to the i-th
 * slot.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BikesListViewHolder extends BaseSpannableViewHolder {

    /**
     * Callbacks for the all-bikes link and for a tap on a single bike slot.
     */
    public interface IEventListener {

        void onAllBikesClick();

        void onBikeClick(Bike bike);
    }

    /**
     * Caps the bind loop. It must not exceed the three slots held in layouts, or layouts.get(i)
     * would go out of range.
     */
    private static final int MAX_BIKES_LIST_SIZE = 3;

    @BindDrawable(R.drawable.placeholder_bike_avatar)
    protected Drawable bikeImagePlaceholder;

    @BindView(R.id.bike1)
    protected LinearLayout bikeLayout1;

    @BindView(R.id.divider1)
    protected View divider1;

    @BindView(R.id.bike2)
    protected LinearLayout bikeLayout2;

    @BindView(R.id.divider2)
    protected View divider2;

    @BindView(R.id.bike3)
    protected LinearLayout bikeLayout3;

    @BindView(R.id.divider3)
    protected View divider3;

    @BindView(R.id.all_bikes)
    protected TextView allBikes;

    private final IEventListener eventListener;

    /**
     * Slots in display order: index 0 is bikeLayout1, so bikes.get(i) lands in slot i.
     */
    private final List<LinearLayout> layouts = new ArrayList<>();

    public BikesListViewHolder(View itemView, IEventListener eventListener) {

        super(itemView);

        this.eventListener = eventListener;

        layouts.add(bikeLayout1);
        layouts.add(bikeLayout2);
        layouts.add(bikeLayout3);
    }

    /**
     * Any non-empty list first shows every slot, then sizes 1 to 3 hide the unused slots and the
     * all-bikes link; 0 leaves visibility as it is, and above 3 only the first three bikes are
     * shown.
     */
    public void bind(List<Bike> bikes) {

        // Visibility is reset first because an earlier bind may have hidden slots for a shorter
        // list. The first slot is never hidden by this method.
        if (!bikes.isEmpty()) {
            bikeLayout2.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            bikeLayout3.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            allBikes.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
        }
        // Cases fall through: fewer bikes hide more of the layout
        switch (bikes.size()) {
            case 1:
                bikeLayout2.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
            case 2:
                bikeLayout3.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
            case 3:
                allBikes.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
        }

        // Example: 5 bikes match no case, so all slots and the link stay visible and bikes 0 to 2
        // are bound. With 2 bikes, slot 3, divider2, the link and divider3 are hidden, and bikes 0
        // and 1 are bound.
        for (int i = 0; i < bikes.size() && i < MAX_BIKES_LIST_SIZE; i++) {
            bindBike(layouts.get(i), bikes.get(i));
        }
    }

    /**
     * The binding class wires this to the all_bikes view through a debouncing click listener.
     */
    @OnClick(R.id.all_bikes)
    protected void onAllBikesClick() {
        if (eventListener != null) {
            eventListener.onAllBikesClick();
        }
    }

    /**
     * Child views are looked up by id inside the given slot, so each slot layout must contain
     * bike_avatar, bike_name, sell_layout and price.
     */
    private void bindBike(LinearLayout layout, Bike bike) {

        ImageView bikeImage = layout.findViewById(R.id.bike_avatar);
        TextView bikeName = layout.findViewById(R.id.bike_name);

        ImageUtils.loadImage(bike.getImage(), bikeImage, bikeImagePlaceholder, "s");
        bikeName.setText(bike.getName());

        bindBikePrice(layout, bike);

        // A new listener replaces the one from an earlier bind, so a rebound slot reports only its
        // current bike.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onBikeClick(bike);
                }
            }
        });

    }

    private void bindBikePrice(LinearLayout layout, Bike bike) {

        View sellLayout = layout.findViewById(R.id.sell_layout);
        TextView sellPrice = layout.findViewById(R.id.price);

        // The price text is set whether or not the bike is for sale. Only sell_layout's visibility
        // depends on isForSale.
        sellLayout.setVisibility(bike.isForSale() ? View.VISIBLE : View.GONE);

        sellPrice.setText(Currency.getPriceInUserCurrency(bike.getCurrency(), bike.getPrice()));
    }
}
