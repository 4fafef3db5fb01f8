/*
 * Adds a top gap of the gridlayout_divider dimension above each row from adapter position 2
 * onward, while rows 0 and 1 sit flush.
 */
package ir.galvalin.profile.edit.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class EditProfileItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // For example, position 3 gets the divider height and position 1 gets none. A view being
        // removed reports NO_POSITION (-1) and so gets no gap either.
        if (parent.getChildAdapterPosition(view) > 1) {
            outRect.top = (int) (Application.getContext().getResources().
                    getDimension(R.dimen.gridlayout_divider));
        }
    }
}
