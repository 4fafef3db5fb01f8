/*
 * Draws a divider drawable below every visible child of a RecyclerView, on top of the drawn rows.
 * Each divider spans the list width inside its left and right padding, and its height comes from a
 * dimension resource.
 */
package ir.galvalin.users.views;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class UsersItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The drawable is fetched again on every draw pass, and one instance is reused for all
        // children by moving its bounds.
        Drawable divider = ContextCompat.getDrawable(Application.getContext(), R.drawable.default_delimiter);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // No item offsets are reserved, so the divider starts at the child's bottom edge and
            // is drawn over whatever lies below it.
            divider.setBounds(left, child.getBottom(), right, child.getBottom() + (int) Application.getContext().getResources().getDimension(R.dimen.default_divider));
            divider.draw(c);
        }
    }
}
