/*
 * Shows a paged list of mixed track-list items, handing each item to whichever of the three
 * registered delegates claims its type, and forwards taps on track rows to a listener. The static
 * diff callback lets the paged list work out what changed between snapshots. Track clicks come
 * from the track delegate as a position, are looked up as an item here and passed on.
 */
package ir.galvalin.routes.mytracks.list.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.paging.PagedListDelegationAdapter;

import ir.galvalin.routes.mytracks.list.adapter.delegate.MyTracksDateHeaderItemDelegate;
import ir.galvalin.routes.mytracks.list.adapter.delegate.MyTracksHeaderItemDelegate;
import ir.galvalin.routes.mytracks.list.adapter.delegate.MyTracksTrackItemDelegate;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksTrackItem;

public final class MyTracksContentAdapter extends PagedListDelegationAdapter<MyTracksItem> {

    /**
     * Identity comes from areSameItem and content from equals, so an item that keeps its identity
     * but changes fields is rebound in place instead of being removed and reinserted.
     */
    private static final DiffUtil.ItemCallback<MyTracksItem> diffItemCallback = new DiffUtil.ItemCallback<MyTracksItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull MyTracksItem oldItem, @NonNull MyTracksItem newItem) {
            return oldItem.areSameItem(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull MyTracksItem oldItem, @NonNull MyTracksItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    public interface IListener {
        default void onTrackItemClick(MyTracksTrackItem item) {}
    }

    private final IListener listener;

    public MyTracksContentAdapter(IListener listener) {
        super(diffItemCallback);

        // A null listener is replaced by one whose only method does nothing, so the click path
        // needs no null check.
        if (listener == null) this.listener = new IListener() {};
        else this.listener = listener;

        delegatesManager.addDelegate(new MyTracksDateHeaderItemDelegate());
        delegatesManager.addDelegate(new MyTracksHeaderItemDelegate());
        delegatesManager.addDelegate(new MyTracksTrackItemDelegate(position -> {
            MyTracksItem item = getItem(position);
            // instanceof also rejects null, which a paged list's getItem can return for
            // placeholders not yet loaded.
            if (item instanceof MyTracksTrackItem) this.listener.onTrackItemClick((MyTracksTrackItem) item);
        }));
    }
}
