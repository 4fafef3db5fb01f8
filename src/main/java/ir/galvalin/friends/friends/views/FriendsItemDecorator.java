/*
 * Draws a divider under each visible row, spanning the list width inside its left and right
 * padding.
 */
package ir.galvalin.friends.friends.views;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class FriendsItemDecorator extends RecyclerView.ItemDecoration {
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The drawable is fetched on every draw pass and shared by all rows; setBounds moves it
        // before each draw.
        Drawable drawable = ContextCompat.getDrawable(Application.getContext(), R.drawable.default_delimiter);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            int top = child.getBottom();
            // The divider starts at the row's bottom edge and is default_divider tall, cut to
            // whole pixels, e.g. 1.5 becomes 1.
            int bottom = top + (int) (Application.getContext().getResources().getDimension(
                    R.dimen.default_divider));

            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }
}
