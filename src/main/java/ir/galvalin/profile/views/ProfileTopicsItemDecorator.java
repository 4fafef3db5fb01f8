/*
 * Adds a top gap the size of the default_divider dimension above each list item except the one at
 * adapter position zero.
 */
package ir.galvalin.profile.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class ProfileTopicsItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position zero gets no gap, and neither does NO_POSITION (-1), which a view being removed
        // reports.
        if (parent.getChildAdapterPosition(view) > 0) {
            rect.top = (int) (Application.getContext().getResources().getDimension(R.dimen.default_divider));
        }
    }
}
