/*
 * Shows one track row: date, distance, duration and place count as text, two flags driven by the
 * route and bike associations, and a status icon. The optional click listener receives the
 * holder's adapter position.
 */
package ir.galvalin.routes.mytracks.list.adapter.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Consumer;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksTrackItem;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.Utils;

import java.util.Date;

import timber.log.Timber;

public final class MyTracksTrackItemViewHolder extends BaseViewHolder {

    @BindView(R.id.date)
    AppCompatTextView dateView;

    @BindView(R.id.distance)
    AppCompatTextView distanceView;

    @BindView(R.id.duration)
    AppCompatTextView durationView;

    @BindView(R.id.place_count)
    AppCompatTextView placeCountView;

    @BindView(R.id.status)
    ImageView statusView;

    @BindView(R.id.route_flag)
    View routeFlagView;

    @BindView(R.id.bike_flag)
    View bikeFlagView;

    public MyTracksTrackItemViewHolder(View view, @Nullable Consumer<Integer> itemClickListener) {
        super(view);
        if (itemClickListener != null) {
            // The position is read when the click happens, not at construction, so it reflects
            // moves in the list; RecyclerView reports NO_POSITION (-1) if the holder is no longer
            // in the adapter.
            view.setOnClickListener(v -> itemClickListener.accept(getAdapterPosition()));
        }
    }

    /**
     * Every view is set on each bind, since a recycled holder still shows the previous item's
     * values.
     */
    public void bind(MyTracksTrackItem item) {
        dateView.setText(DateUtils.formatDottedDate(new Date(item.timestamp())));
        distanceView.setText(getString(R.string.distance_km, UnitUtils.mToKm(item.distance())));
        durationView.setText(DateUtils.formatDurationWithAbbreviations(item.duration()));
        placeCountView.setText(String.format("%d", item.placeCount()));

        Utils.setViewVisibleOrGone(routeFlagView, item.isAssociatedWithRoute());
        Utils.setViewVisibleOrGone(bikeFlagView, item.isAssociatedWithBike());

        // The icon is hidden for EMPTY; for any other status it is shown and its image is picked
        // below.
        Utils.setViewVisibleOrGone(statusView, item.status() != RouteTrackStatus.EMPTY);
        if (item.status() != RouteTrackStatus.EMPTY) {
            int statusIconId;
            switch (item.status()) {
                case TRIP:
                    statusIconId = R.drawable.ic_status_trip_circle_22dp;
                    break;
                case GROUP:
                    statusIconId = R.drawable.ic_status_group_circle_22dp;
                    break;
                case PRIVATE:
                    statusIconId = R.drawable.ic_status_private_circle_22dp;
                    break;
                // A status without a mapped icon logs an error and passes resource id 0.
                default:
                    statusIconId = 0;
                    Timber.e("unknown status: %s", item.status());
                    break;
            }
            statusView.setImageResource(statusIconId);
        }
    }

}
