/*
 * Spaces photo grid cells by the gridlayout_divider dimension and reads the column count from
 * photo_columns_count on each call. Every cell gets a bottom gap, and cells past the first row
 * also get a top gap. The left and right gaps depend on the cell's column, which is its position
 * modulo the column count.
 */
package ir.galvalin.main.medias.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class PhotoItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets (Rect outRect, View view,
                                RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = (int)
                Application.getContext().getResources().getDimension(R.dimen.gridlayout_divider);
        // Positions below the column count form the first row. With 3 columns, positions 0 to 2
        // get no top gap and position 3 gets one.
        if (parent.getChildAdapterPosition(view) >= Application.getContext().getResources().
                getInteger(R.integer.photo_columns_count))
            outRect.top = (int)
                    Application.getContext().getResources().getDimension(R.dimen.gridlayout_divider);
        else
            outRect.top = 0;

        // Column 0 gets a right gap only, column 1 gets both sides and column 2 gets a left gap
        // only. For example, position 7 with 3 columns is column 1. No branch sets left or right
        // for a column index of 3 or more.
        if ((parent.getChildAdapterPosition(view) % Application.getContext().getResources().
                getInteger(R.integer.photo_columns_count) == 0)) {
            outRect.right = (int)
                    Application.getContext().getResources().getDimension(R.dimen.gridlayout_divider);
            outRect.left = 0;
        }

        if ((parent.getChildAdapterPosition(view) % Application.getContext().getResources().
                getInteger(R.integer.photo_columns_count) == 1)) {
            outRect.left = (int)
                    Application.getContext().getResources().getDimension(R.dimen.gridlayout_divider);
            outRect.right = (int)
                    Application.getContext().getResources().getDimension(R.dimen.gridlayout_divider);
        }

        if ((parent.getChildAdapterPosition(view) % Application.getContext().getResources().
                getInteger(R.integer.photo_columns_count) == 2)) {
            outRect.left = (int)
                    Application.getContext().getResources().getDimension(R.dimen.gridlayout_divider);
            outRect.right = 0;
        }
    }
}
