/*
 * Adds a top gap equal to the gridlayout_divider dimension above every audio row except the first,
 * so the rows are separated with no extra space at the top of the list.
 */
package ir.galvalin.main.medias.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class AudiosItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1), which a removed view reports, also fails this test and gets no gap.
        if (position > 0)
            outRect.top = (int)
                    Application.getContext().getResources().getDimension(R.dimen.gridlayout_divider);
    }
}
