/*
 * Puts a default_divider-high gap above each item whose adapter position is above a fixed
 * threshold. It also paints the default_delimiter drawable at the top edge of each such item,
 * across the list's padded width. getItemOffsets and onDrawOver apply the same position test.
 */
package ir.galvalin.ui.custom.recyclerview.itemdecorators;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class VerticalItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * Threshold: items at this adapter position or lower get no gap and no divider; for example, 2
     * leaves positions 0 to 2 undecorated.
     */
    private final int position;

    public VerticalItemDecorator(int position) {
        this.position = position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > position) {
            outRect.top = (int) Application.getContext().getResources().getDimension(R.dimen.default_divider);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        Drawable myDrawable = Application.getContext().getResources().getDrawable(R.drawable.default_delimiter);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Same test as getItemOffsets, so only items that got a top gap are painted.
            if (parent.getChildAdapterPosition(child) > position) {
                myDrawable.setBounds(left, child.getTop(), right, child.getTop() + (int) Application.getContext().getResources().getDimension(R.dimen.default_divider));
                myDrawable.draw(c);
            }
        }
    }
}
