/*
 * Wires BikeCommentFragment's own views after the parent binding has run: it looks up the refresh
 * layout by id into the fragment's field and attaches a click listener to the back view that calls
 * onHomeButtonClick. unbind undoes this, then the parent binding, and throws if it is called a
 * second time.
 */
package ir.galvalin.userbike.comments.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.comments.views.CommentsFragment_ViewBinding;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

public final class BikeCommentFragment_ViewBinding extends CommentsFragment_ViewBinding {
    private BikeCommentFragment target;

    private View backView;

    public BikeCommentFragment_ViewBinding(final BikeCommentFragment target, View source) {
        super(target, source);

        this.target = target;

        target.refresh = Utils.findRequiredViewAsType(
                source, R.id.refresh, "field 'refresh'", BikeSwipeRefreshLayout.class);

        backView = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap gives a single
        // call.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onHomeButtonClick();
            }
        });
    }

    @Override public void unbind() {
        BikeCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes a second unbind reach the exception above.
        this.target = null;

        target.refresh = null;

        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
