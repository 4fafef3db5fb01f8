/*
 * Lays items out in a vertical grid whose column count comes from the view's XML attributes,
 * falling back to 1. Progress rows span the full width and every other item takes one cell. More
 * items are requested once the end is within three rows' worth of items.
 */
package ir.galvalin.ui.custom.recyclerview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

public class DefaultMultiColumnRecyclerView extends DefaultRecyclerView {

    /**
     * Assigned in initLayoutManager, which the base constructor calls. Since it has no
     * initializer, the value written there survives this class's own construction.
     */
    private int columnsCount;
    private static final int ROWS_COUNT_BEFORE_LOADING = 3;

    public DefaultMultiColumnRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initLayoutManager(Context context, AttributeSet attrs) {
        setColumnsCountFromAttributeSet(context, attrs);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columnsCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = getAdapter();
                // The adapter is read on each lookup, so it must be set before the grid lays out;
                // PROGRESS_ITEM rows take all columnsCount spans.
                return adapter.getItemViewType(position) == DefaultRecyclerViewAdapter.PROGRESS_ITEM ? columnsCount : 1;
            }
        });
        setLayoutManager(gridLayoutManager);
    }

    private void setColumnsCountFromAttributeSet(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DefaultMultiColumnRecyclerView);
        try {
            // Index 0 is the first attribute of the styleable; when it is absent, 1 column is
            // used.
            columnsCount = styledAttributes.getInt(0, 1);
        } finally {
            styledAttributes.recycle();
        }
    }

    @Override
    protected int getItemsCountBeforeLoading() {
        // For example, 2 columns give 6 items, three rows' worth, before loading is triggered.
        return columnsCount * ROWS_COUNT_BEFORE_LOADING;
    }
}
