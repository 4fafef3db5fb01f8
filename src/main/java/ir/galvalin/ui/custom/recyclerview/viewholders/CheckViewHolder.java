/*
 * Holds the three views of a one-line checkable item and exposes them through getters. Adapters
 * fill and style the item themselves; the holder keeps no state of its own.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import ir.galvalin.R;

/**
 * View Holder for item, which displays itself in one line with checkbox.
 */

public class CheckViewHolder extends BaseSpannableViewHolder {

    @BindView(R.id.layout)
    protected LinearLayout layout;

    @BindView(R.id.check)
    protected ImageView check;

    @BindView(R.id.name)
    protected TextView name;

    public CheckViewHolder(View itemView) {
        super(itemView);
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public ImageView getCheck() {
        return check;
    }

    public TextView getName() {
        return name;
    }
}
