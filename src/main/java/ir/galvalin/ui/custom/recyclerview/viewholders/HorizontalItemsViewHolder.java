/*
 * Holds a nested DefaultRecyclerView that scrolls sideways inside a row of the outer list,
 * exposing it through getList so callers can attach their own adapter.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;

public class HorizontalItemsViewHolder extends BaseSpannableViewHolder {

    protected @BindView(R.id.list) DefaultRecyclerView list;

    public HorizontalItemsViewHolder(View itemView) {
        super(itemView);
        // Horizontal, not reversed: items run in reading order from the start edge.
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Turning nested scrolling off keeps this inner list from passing its scroll events to the
        // outer scrolling parent.
        list.setNestedScrollingEnabled(false);
    }

    public DefaultRecyclerView getList() {
        return list;
    }

}
