/*
 * Binds PagerSpecificationsFragment's toolbar, pager and tab strip after the base bindings, and
 * routes clicks on the back view to onBackClick. Unbind clears those fields, detaches the click
 * listener and then calls the base unbinder.
 */
package ir.galvalin.specifications.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;

public final class PagerSpecificationsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PagerSpecificationsFragment target;

    private View viewBack;

    @UiThread
    public PagerSpecificationsFragment_ViewBinding(PagerSpecificationsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        // The back view is kept only here, not on the fragment, so that unbind can remove its
        // listener.
        viewBack = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs onBackClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PagerSpecificationsFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pager = null;
        target.tabs = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        viewBack.setOnClickListener(null);
        viewBack = null;

        super.unbind();
    }
}
