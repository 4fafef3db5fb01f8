/*
 * Draws a divider above every vendor row except the first. Item offsets reserve the same height,
 * so the divider sits in that gap instead of covering row content.
 */
package ir.galvalin.bike.vendors.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class VendorsItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        Drawable mDivider = Application.getContext().getResources().getDrawable(R.drawable.default_delimiter);;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Position 0 gets no divider, and children reporting NO_POSITION (-1), such as rows
            // being removed, are skipped as well.
            if (parent.getChildAdapterPosition(child) > 0) {
                int top = child.getTop();
                // Divider height is the default_divider dimension in pixels, truncated to int, so
                // 1.5 px becomes 1.
                int bottom = top + (int) (Application.getContext().getResources().getDimension(R.dimen.default_divider));

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the same truncated height as onDrawOver, so the drawn divider and the reserved gap
        // match.
        if (parent.getChildAdapterPosition(view) > 0)
            outRect.top = (int) Application.getContext().getResources().getDimension(R.dimen.default_divider);
    }


}
