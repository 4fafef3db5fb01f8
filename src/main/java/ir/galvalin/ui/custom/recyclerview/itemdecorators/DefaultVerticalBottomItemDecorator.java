/*
 * Reserves a default_divider-high gap below every item and paints the default_delimiter drawable
 * into it, across the list's width between its left and right padding. getItemOffsets makes the
 * room and onDrawOver fills it after the children are drawn, so both must read the same dimension.
 */
package ir.galvalin.ui.custom.recyclerview.itemdecorators;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class DefaultVerticalBottomItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = (int) Application.getContext().getResources().getDimension(R.dimen.default_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        Drawable myDrawable = Application.getContext().getResources().getDrawable(R.drawable.default_delimiter);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Only attached children are visited, so dividers are painted just for items currently
        // laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans from the child's bottom edge down by one divider height, matching the offset
            // added in getItemOffsets.
            myDrawable.setBounds(left, child.getBottom(), right, child.getBottom() + (int) Application.getContext().getResources().getDimension(R.dimen.default_divider));
            myDrawable.draw(c);
        }
    }
}
