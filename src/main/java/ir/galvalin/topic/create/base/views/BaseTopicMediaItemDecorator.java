/*
 * Adds spacing around the items of a RecyclerView: every item gets the padding dimension on its
 * right, and only adapter position 0 also gets it on its left, so with a padding of 8px the first
 * item has 8 on both sides and the rest have 8 on the right only.
 */
package ir.galvalin.topic.create.base.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

import timber.log.Timber;

public class BaseTopicMediaItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        Timber.d("position = " + parent.getChildAdapterPosition(view));
        // The float dimension is truncated to int.
        outRect.right = (int) Application.getContext().getResources().getDimension(R.dimen.padding);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = (int) Application.getContext().getResources().getDimension(R.dimen.padding);
        }
    }
}
