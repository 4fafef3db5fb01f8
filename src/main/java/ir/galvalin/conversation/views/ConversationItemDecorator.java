/*
 * Adds a gap of R.dimen.padding, cut down to whole pixels, below the item at adapter position 0,
 * and leaves every other item unchanged.
 */
package ir.galvalin.conversation.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class ConversationItemDecorator extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        // Views with no adapter position, which report -1, get no padding.
        if (index == 0) {
            outRect.bottom = (int) Application.getContext().getResources().getDimension(R.dimen.padding);
        }
    }
}
