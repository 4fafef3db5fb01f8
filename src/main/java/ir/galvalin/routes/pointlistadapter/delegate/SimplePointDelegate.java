/*
 * Draws list items that are PointListSimplePointItem with the numbered row layout. The adapter
 * calls isForViewType to pick this delegate for an item. onCreateViewHolder then inflates a row
 * and gives the view holder the click callback, and onBindViewHolder fills the row from the item.
 */
package ir.galvalin.routes.pointlistadapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import ir.galvalin.R;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.routes.pointlistadapter.model.PointListSimplePointItem;
import ir.galvalin.routes.pointlistadapter.view.SimplePointViewHolder;

import java.util.List;

public final class SimplePointDelegate extends AbsListItemAdapterDelegate<PointListSimplePointItem, IPointListAdapterItem, SimplePointViewHolder> {

    /**
     * The callback is passed unchanged to every view holder this delegate creates.
     * PointsInfoAdapter supplies one that treats the value as a list position.
     */
    private final Consumer<Integer> onClickListener;

    public SimplePointDelegate(Consumer<Integer> onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected SimplePointViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating against the parent gives the row the right layout params. Passing false leaves
        // the RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_info_numbered, parent, false);

        return new SimplePointViewHolder(view, onClickListener);
    }

    @Override
    protected boolean isForViewType(@NonNull IPointListAdapterItem item, @NonNull List<IPointListAdapterItem> items, int position) {
        return item instanceof PointListSimplePointItem;
    }

    @Override
    protected void onBindViewHolder(PointListSimplePointItem item, SimplePointViewHolder viewHolder, List<Object> payloads) {
        // Payloads are ignored, so every bind redraws the whole row from the item.
        viewHolder.bind(item);
    }
}
