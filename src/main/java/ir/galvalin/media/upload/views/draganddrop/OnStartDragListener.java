package ir.galvalin.media.upload.views.draganddrop;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a row's drag handle is pressed, so the drag can be started on the ItemTouchHelper.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
