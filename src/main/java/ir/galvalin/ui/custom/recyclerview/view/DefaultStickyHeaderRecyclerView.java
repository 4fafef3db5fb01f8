/*
 * Uses the SuperSLIM layout manager and replaces the inherited scroll trigger with one written
 * against that manager's own type, because the base listener casts to LinearLayoutManager. The
 * end-of-list test estimates the last visible position as first visible position plus attached
 * child count. The adapter and loading checks match the base class.
 */
package ir.galvalin.ui.custom.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

import timber.log.Timber;

public class DefaultStickyHeaderRecyclerView extends DefaultRecyclerView {

    public DefaultStickyHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initLayoutManager(Context context, AttributeSet attrs) {
        setLayoutManager(new com.tonicartos.superslim.LayoutManager(Application.getContext()));
    }

    @Override
    protected void addListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Holds only because initLayoutManager installed this manager in the constructor.
                com.tonicartos.superslim.LayoutManager layoutManager = (com.tonicartos.superslim.LayoutManager) getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // With 40 items and a threshold of 8, a first visible position of 22 and 10
                // attached children give 32, which meets 40 - 8 = 32 and qualifies.
                if (layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount - getItemsCountBeforeLoading()
                        && getAdapter() instanceof DefaultRecyclerViewAdapter) {
                    DefaultRecyclerViewAdapter adapter = (DefaultRecyclerViewAdapter) getAdapter();
                    Timber.d("count from server = " + adapter.getTotalAvailableItemsCount() + " total visible count = " + totalItemCount);
                    if (totalItemCount < adapter.getTotalAvailableItemsCount() && !adapter.isLoading()) {
                        Timber.d("fireOnLastItemShown");
                        fireOnLastItemShown();
                    }
                }
            }
        });
    }
}
