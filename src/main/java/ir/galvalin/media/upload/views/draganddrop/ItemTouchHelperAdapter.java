package ir.galvalin.media.upload.views.draganddrop;

/**
 * An adapter whose items can be reordered by dragging.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called each time a dragged item passes over another one.
     */
    void onItemMove(int fromPosition, int toPosition);
}
