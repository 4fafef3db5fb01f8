/*
 * Renders the single row for choosing no bike, in the same delegate-based adapter over
 * BikeSelectionItem. isForViewType claims only NoBikeItem entries. onCreateViewHolder inflates the
 * no-bike row and passes its clicks to the IListener. onBindViewHolder sets only the row's
 * selected state, by comparing its adapter position with the position that the ISelectionGetter
 * reports.
 */
package ir.galvalin.routes.selectbike.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import ir.galvalin.R;
import ir.galvalin.routes.selectbike.adapter.model.BikeSelectionItem;
import ir.galvalin.routes.selectbike.adapter.model.NoBikeItem;
import ir.galvalin.routes.selectbike.adapter.view.NoBikeViewHolder;

import java.util.List;

public final class NoBikeDelegate extends AbsListItemAdapterDelegate<NoBikeItem, BikeSelectionItem, NoBikeViewHolder> {

    private final IListener listener;
    private final ISelectionGetter selectionGetter;

    public NoBikeDelegate(IListener listener, ISelectionGetter selectionGetter) {
        super();
        this.listener = listener;
        this.selectionGetter = selectionGetter;
    }

    @NonNull
    @Override
    protected NoBikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_no_bike, parent, false);
        // The method reference turns the holder's click, which carries a freshly created
        // NoBikeItem, into a call on this delegate's IListener.
        return new NoBikeViewHolder(view, listener::onClick);
    }

    @Override
    protected void onBindViewHolder(@NonNull NoBikeItem noBikeItem, @NonNull NoBikeViewHolder viewHolder, @NonNull List<Object> list) {
        // The item carries no data to show, so binding touches nothing but the check icon.
        viewHolder.setSelected(viewHolder.getAdapterPosition() == selectionGetter.getSelectedPosition());
    }

    @Override
    protected boolean isForViewType(@NonNull BikeSelectionItem item, @NonNull List<BikeSelectionItem> items, int position) {
        return item instanceof NoBikeItem;
    }

    public interface IListener {

        void onClick(int position, NoBikeItem bike);
    }

    public interface ISelectionGetter {

        long getSelectedPosition();
    }
}
