/*
 * Binds a sale-bike row's image, price, name and city views to the holder, and sends debounced
 * clicks on the row root to onBikeClick. Unbind releases the four fields and the click listener;
 * calling it twice throws.
 */
package ir.galvalin.bike.sale.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class SaleBikesAdapter$SaleBikeViewHolder_ViewBinding implements Unbinder {
    private SaleBikesAdapter.SaleBikeViewHolder target;

    private View view;

    public SaleBikesAdapter$SaleBikeViewHolder_ViewBinding(final SaleBikesAdapter.SaleBikeViewHolder target, View source) {
        this.target = target;

        target.bikeImage = Utils.findRequiredViewAsType(source, R.id.bike_image, "field 'bikeImage'", ImageView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.bikeName = Utils.findRequiredViewAsType(source, R.id.bike_name, "field 'bikeName'", TextView.class);
        target.saleCity = Utils.findRequiredViewAsType(source, R.id.sale_city, "field 'saleCity'", TextView.class);
        // The root view is stored only here, not in the holder, so that unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.root, "method 'onBikeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBikeClick();
            }
        });
    }

    @Override
    public void unbind() {
        SaleBikesAdapter.SaleBikeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail at the check above.
        this.target = null;

        target.bikeImage = null;
        target.price = null;
        target.bikeName = null;
        target.saleCity = null;

        // Removing the listener drops the click path's reference to the holder, so released fields
        // are not reached through a later tap.
        view.setOnClickListener(null);
        view = null;
    }
}
