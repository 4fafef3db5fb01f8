/*
 * A RecyclerView that tells a listener to load more as the user nears the end of the list. The
 * constructor installs the layout manager and scroll listener through overridable hooks, so
 * subclasses can change the layout or the trigger without redoing the wiring. The trigger fires
 * only for a DefaultRecyclerViewAdapter that reports more items available than are present and is
 * not already loading.
 */
package ir.galvalin.ui.custom.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.DecorableRecyclerView;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

import timber.log.Timber;

public class DefaultRecyclerView extends DecorableRecyclerView {

    private static final int ITEM_COUNT_BEFORE_LOADING = 8;

    private ScrolledListenerExt scrolledListenerExt;

    public void setScrolledListenerExt(ScrolledListenerExt scrolledListenerExt) {
        this.scrolledListenerExt = scrolledListenerExt;
    }

    public DefaultRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both hooks run inside the constructor, so overrides must not depend on subclass fields
        // set by field initializers.
        initLayoutManager(context, attrs);
        addListener();
    }

    protected void initLayoutManager(Context context, AttributeSet attrs) {
        setLayoutManager(new LinearLayoutManager(Application.getContext()));
    }

    protected void addListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast requires a LinearLayoutManager or subclass; subclasses using another
                // manager replace this listener.
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                // With 30 items and a threshold of 8, a last fully visible position of 22 or more
                // qualifies.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= totalItemCount - getItemsCountBeforeLoading()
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

    protected void fireOnLastItemShown() {
        // Until setScrolledListenerExt is called, the trigger is silently dropped.
        if (scrolledListenerExt != null) {
            scrolledListenerExt.onLastItemShown();
        }
    }

    protected int getItemsCountBeforeLoading() {
        return ITEM_COUNT_BEFORE_LOADING;
    }

    public interface ScrolledListenerExt {
        void onLastItemShown();
    }
}
