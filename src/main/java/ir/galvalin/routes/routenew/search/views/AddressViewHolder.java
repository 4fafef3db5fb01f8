/*
 * Fills one search-result row with a street line and a "locality, country" line, and forwards taps
 * on the row root to the listener.
 */
package ir.galvalin.routes.routenew.search.views;

import android.location.Address;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

public class AddressViewHolder extends BaseViewHolder {
    @BindView(R.id.root) ConstraintLayout root;
    @BindView(R.id.tv_street)TextView tvStreet;
    @BindView(R.id.tv_city_and_country)TextView tvCityAndCountry;

    public AddressViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Street line: empty when thoroughfare is null; the thoroughfare alone when the feature name
     * equals it; otherwise both, e.g. "Azadi St, 12". The city line always joins locality and
     * country, and String.format writes a null part as the text null.
     */
    void bind(Address address, AddressSearchAdapter.ItemClickListener itemClickListener) {
        String thoroughfare = address.getThoroughfare();
        String featureName = address.getFeatureName();

        tvStreet.setText(
                thoroughfare != null
                        ? thoroughfare.equals(featureName)
                        ? thoroughfare
                        : String.format("%1$s, %2$s", thoroughfare, featureName)
                        : ""
        );
        tvCityAndCountry.setText(String.format("%1$s, %2$s", address.getLocality(), address.getCountryName()));

        // The click listener is replaced on each bind, so a recycled row reports the address it
        // shows now.
        root.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(address);
            }
        });
    }
}
