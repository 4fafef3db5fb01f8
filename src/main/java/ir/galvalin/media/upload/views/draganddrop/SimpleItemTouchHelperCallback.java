/*
 * Lets rows be reordered by vertical drag only: rows that implement ItemTouchHelperViewHolder get
 * up and down movement flags, other rows get none, and each crossing over another row is passed to
 * the adapter's onItemMove. Long press and swipe are both off, so a drag starts only when
 * startDrag is called on the ItemTouchHelper.
 */
package ir.galvalin.media.upload.views.draganddrop;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Up and down dragging of ItemTouchHelperViewHolder rows, started from their handles only; no
 * swiping.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start through OnStartDragListener when a handle is touched.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof ItemTouchHelperViewHolder)) {
            // Zero flags make rows of any other type unmovable.
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move took place, so it goes on tracking from
        // the new position; for that to hold, the adapter has to move the item and notify.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
