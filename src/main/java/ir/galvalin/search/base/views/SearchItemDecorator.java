/*
 * Draws a horizontal divider below each visible row of a recycler list, spanning the list's width
 * inside its padding.
 */
package ir.galvalin.search.base.views;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class SearchItemDecorator extends RecyclerView.ItemDecoration {


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        Drawable divider = ContextCompat.getDrawable(Application.getContext(), R.drawable.default_delimiter);

        int left = parent.getPaddingLeft();
        // With padding 16 on both sides and width 400, the divider runs from x 16 to x 384.
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            int top = child.getBottom();
            // The dimension is truncated to whole pixels: a 1.5 px value gives a 1 px divider
            // starting at the child's bottom edge.
            int bottom = top + (int) Application.getContext().getResources().getDimension(R.dimen.default_divider);

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
