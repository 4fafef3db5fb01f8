package ir.galvalin.media.upload.views.draganddrop;

/**
 * Marks a view holder that can be dragged by SimpleItemTouchHelperCallback.
 */
public interface ItemTouchHelperViewHolder {
}
