/*
 * A row with a label and a button whose texts depend on whether the user already has a track for
 * the route. Button clicks report the row's adapter position.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.module.buttonwithtextatstart.ButtonWithTextAndIcon;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMyStatsActionItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

public class RouteInfoMyStatsActionItemViewHolder extends BaseViewHolder {
    @BindView(R.id.label) TextView label;
    @BindView(R.id.button) ButtonWithTextAndIcon button;

    public RouteInfoMyStatsActionItemViewHolder(View view, @Nullable Consumer<Integer> clickCallback) {
        super(view);
        // Without a callback no listener is set, so taps on the button do nothing from this
        // holder.
        if (clickCallback != null)
            button.setOnClickListener(v -> clickCallback.accept(getAdapterPosition()));
    }

    public void bind(RouteInfoMyStatsActionItem item) {
        @StringRes int labelRes;
        @StringRes int buttonRes;
        // With a track, the row shows the repeat-ride label and the start-ride button; otherwise
        // it shows the did-not-ride label and the to-start button.
        if (item.doesMyTrackExist()) {
            labelRes = R.string.route_info_repeat_ride;
            buttonRes = R.string.route_info_start_ride;
        } else {
            labelRes = R.string.route_info_did_not_ride;
            buttonRes = R.string.route_info_to_start;
        }
        label.setText(labelRes);
        button.setText(buttonRes);
    }
}
