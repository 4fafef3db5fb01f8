/*
 * Binds date header rows: it claims items whose type is MyTracksDateHeaderItem, inflates the date
 * header layout for them and hands each item to its view holder.
 */
package ir.galvalin.routes.mytracks.list.adapter.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import ir.galvalin.R;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksDateHeaderItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksItem;
import ir.galvalin.routes.mytracks.list.adapter.view.MyTracksDateHeaderItemViewHolder;

import java.util.List;

public final class MyTracksDateHeaderItemDelegate extends AbsListItemAdapterDelegate<MyTracksDateHeaderItem, MyTracksItem, MyTracksDateHeaderItemViewHolder> {

    @Override
    protected MyTracksDateHeaderItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating against the parent without attaching gives the row the parent's layout
        // parameters, while the RecyclerView attaches it itself.
        return new MyTracksDateHeaderItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_tracks_date_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyTracksDateHeaderItem item, MyTracksDateHeaderItemViewHolder holder, List<Object> payloads) {
        // Payloads are ignored, so even a partial update rebinds the whole item.
        holder.bind(item);
    }

    @Override
    protected boolean isForViewType(@NonNull MyTracksItem item, @NonNull List<MyTracksItem> items, int position) {
        return item instanceof MyTracksDateHeaderItem;
    }
}
