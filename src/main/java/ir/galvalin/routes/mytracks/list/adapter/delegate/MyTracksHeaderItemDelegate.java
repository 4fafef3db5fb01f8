/*
 * Binds the stats header row: it claims MyTracksHeaderItem instances, inflates the stats header
 * layout and passes the item to its view holder to display.
 */
package ir.galvalin.routes.mytracks.list.adapter.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import ir.galvalin.R;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksHeaderItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksItem;
import ir.galvalin.routes.mytracks.list.adapter.view.MyTracksHeaderItemViewHolder;

import java.util.List;

public final class MyTracksHeaderItemDelegate extends AbsListItemAdapterDelegate<MyTracksHeaderItem, MyTracksItem, MyTracksHeaderItemViewHolder> {

    @Override
    protected MyTracksHeaderItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent supplies only layout parameters; attachToRoot is false because the
        // RecyclerView adds the row itself.
        return new MyTracksHeaderItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_tracks_stats_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyTracksHeaderItem item, MyTracksHeaderItemViewHolder holder, List<Object> payloads) {
        holder.bind(item);
    }

    @Override
    protected boolean isForViewType(@NonNull MyTracksItem item, @NonNull List<MyTracksItem> items, int position) {
        // Only this instance check decides the match, so a position goes to this delegate whenever
        // its item is a header item.
        return item instanceof MyTracksHeaderItem;
    }
}
