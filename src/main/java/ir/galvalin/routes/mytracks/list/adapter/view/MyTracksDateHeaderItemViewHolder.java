/*
 * Shows a date header row: the timestamp, read as epoch milliseconds by java.util.Date, is
 * formatted as year and month, and the distance goes through UnitUtils.mToKm into the distance_km
 * string.
 */
package ir.galvalin.routes.mytracks.list.adapter.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksDateHeaderItem;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.utils.DateUtils;

import java.util.Date;

public final class MyTracksDateHeaderItemViewHolder extends BaseViewHolder {

    @BindView(R.id.date)
    AppCompatTextView dateView;

    @BindView(R.id.distance)
    AppCompatTextView distanceView;

    /**
     * dateView and distanceView are assigned by MyTracksDateHeaderItemViewHolder_ViewBinding.
     */
    public MyTracksDateHeaderItemViewHolder(View view) {
        super(view);
    }

    public void bind(MyTracksDateHeaderItem item) {
        dateView.setText(DateUtils.formatYearAndMonth(new Date(item.timestamp())));
        distanceView.setText(getString(R.string.distance_km, UnitUtils.mToKm(item.distance())));
    }

}
