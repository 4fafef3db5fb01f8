/*
 * Binds FeedFragmentGuest's toolbar field and its search click handler on top of the parent
 * topic-list bindings, and clears them again in unbind. The constructor calls super first, so
 * inherited fields are bound before these. Clicks reach onSearchClick through a debouncing
 * listener.
 */
package ir.galvalin.feed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.feed.topics.views.TopicsFragment_ViewBinding;

public final class FeedFragmentGuest_ViewBinding extends TopicsFragment_ViewBinding {
    private FeedFragmentGuest target;

    private View view7f0a03e3;

    public FeedFragmentGuest_ViewBinding(final FeedFragmentGuest target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
        view7f0a03e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick();
            }
        });
    }

    @Override
    public void unbind() {
        FeedFragmentGuest target = this.target;
        // A second unbind throws, because target is nulled on the first call; super.unbind runs
        // last, after this class's own references are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        view7f0a03e3.setOnClickListener(null);
        view7f0a03e3 = null;

        super.unbind();
    }
}
