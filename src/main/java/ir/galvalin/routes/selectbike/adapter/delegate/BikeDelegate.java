/*
 * Renders the list rows that hold a BikeItem, in an adapter built from delegates over
 * BikeSelectionItem. isForViewType claims only BikeItem entries. onCreateViewHolder inflates the
 * bike row and passes its clicks to the IListener. onBindViewHolder fills the row and marks it
 * selected when its adapter position equals the position that the ISelectionGetter reports. The
 * selection lives outside this class, so a row's check mark only changes when that row is bound
 * again.
 */
package ir.galvalin.routes.selectbike.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import ir.galvalin.R;
import ir.galvalin.routes.selectbike.adapter.model.BikeItem;
import ir.galvalin.routes.selectbike.adapter.model.BikeSelectionItem;
import ir.galvalin.routes.selectbike.adapter.view.BikeViewHolder;

import java.util.List;

public final class BikeDelegate extends AbsListItemAdapterDelegate<BikeItem, BikeSelectionItem, BikeViewHolder> {

    private final IListener listener;
    private final ISelectionGetter selectionGetter;

    public BikeDelegate(IListener listener, ISelectionGetter selectionGetter) {
        super();
        this.listener = listener;
        this.selectionGetter = selectionGetter;
    }

    @NonNull
    @Override
    protected BikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bike, parent, false);
        // The method reference adapts the view holder's own listener type to this delegate's
        // IListener, which takes the same parameters.
        return new BikeViewHolder(view, listener::onClick);
    }

    @Override
    protected void onBindViewHolder(@NonNull BikeItem item, @NonNull BikeViewHolder viewHolder, @NonNull List<Object> list) {
        viewHolder.bind(item);
        // The int adapter position is widened to long for the comparison. A holder without a
        // position (-1) matches only if the getter also reports -1.
        viewHolder.setSelected(viewHolder.getAdapterPosition() == selectionGetter.getSelectedPosition());
    }

    @Override
    protected boolean isForViewType(@NonNull BikeSelectionItem item, @NonNull List<BikeSelectionItem> items, int position) {
        return item instanceof BikeItem;
    }


    public interface IListener {

        void onClick(int position, BikeItem bike);
    }

    public interface ISelectionGetter {

        long getSelectedPosition();
    }
}
