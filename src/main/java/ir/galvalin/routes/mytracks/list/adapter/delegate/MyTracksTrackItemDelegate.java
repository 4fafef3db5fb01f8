/*
 * Binds track rows: it claims MyTracksTrackItem instances, inflates the trip row layout and gives
 * every new view holder the click consumer supplied by the owner. Clicks therefore travel back as
 * an Integer rather than as the item, and the owner looks the item up.
 */
package ir.galvalin.routes.mytracks.list.adapter.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import ir.galvalin.R;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksTrackItem;
import ir.galvalin.routes.mytracks.list.adapter.view.MyTracksTrackItemViewHolder;

import java.util.List;

public final class MyTracksTrackItemDelegate extends AbsListItemAdapterDelegate<MyTracksTrackItem, MyTracksItem, MyTracksTrackItemViewHolder> {

    /**
     * One consumer is shared by all the view holders this delegate creates; the adapter passes a
     * lambda that treats the Integer as a list position.
     */
    private final Consumer<Integer> onClickListener;

    public MyTracksTrackItemDelegate(Consumer<Integer> onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected MyTracksTrackItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyTracksTrackItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_tracks_trip, parent, false), onClickListener);
    }

    @Override
    protected void onBindViewHolder(MyTracksTrackItem item, MyTracksTrackItemViewHolder holder, List<Object> payloads) {
        // Payloads are ignored; each bind redraws the row from the item.
        holder.bind(item);
    }

    @Override
    protected boolean isForViewType(@NonNull MyTracksItem item, @NonNull List<MyTracksItem> items, int position) {
        return item instanceof MyTracksTrackItem;
    }
}
