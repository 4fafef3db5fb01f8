/*
 * Adds horizontal gaps around items in a row: the first item gets the full padding dimension on
 * its left, and the item at position count - 1 gets it on its right. Every other edge gets the
 * quarter padding, so neighbours end up two quarter paddings apart.
 */
package ir.galvalin.ui.custom.recyclerview.itemdecorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class DefaultHorizontalItemDecorator extends RecyclerView.ItemDecoration {

    private final int count;

    public DefaultHorizontalItemDecorator(int count) {
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = (int) Application.getContext().getResources().getDimension(R.dimen.padding);
        } else {
            outRect.left = (int) Application.getContext().getResources().getDimension(R.dimen.padding_quarter);
        }

        // count must equal the adapter's item count; if it does not, the real last item gets only
        // a quarter padding on its right.
        if (parent.getChildAdapterPosition(view) == count - 1) {
            outRect.right = (int) Application.getContext().getResources().getDimension(R.dimen.padding);
        } else {
            outRect.right = (int) Application.getContext().getResources().getDimension(R.dimen.padding_quarter);
        }
    }
}
