/*
 * Draws dividers under the top rows of the bikes list and reserves space for them. Rows at adapter
 * positions 0 through typesCount get a bottom offset and a divider. The row at typesCount + 2 gets
 * a divider only while its top edge sits at the list's top.
 */
package ir.galvalin.bike.bikes.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class BikesItemDecorator extends RecyclerView.ItemDecoration {
    /**
     * A position boundary, not a row count: for typesCount 3, positions 0 to 3 get dividers, and
     * position 5 is the conditional one.
     */
    private final int typesCount;

    public BikesItemDecorator(int typesCount) {
        super();
        this.typesCount = typesCount;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The drawable is looked up again on every draw pass and is reused for each child by
        // resetting its bounds.
        Drawable mDivider = Application.getContext().getResources().getDrawable(R.drawable.default_delimiter);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            if (parent.getChildAdapterPosition(child) <= typesCount ||
                    (parent.getChildAdapterPosition(child) == typesCount + 2 && child.getTop() == 0)) {
                int top = child.getBottom();
                int bottom = top + (int) Application.getContext().getResources().getDimension(R.dimen.default_divider);
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset matches the divider height drawn in onDrawOver, so those dividers fall into
        // reserved space instead of covering the next row.
        if (parent.getChildAdapterPosition(view) <= typesCount) {
            outRect.bottom = (int) Application.getContext().getResources().getDimension(R.dimen.default_divider);
        }
    }
}
