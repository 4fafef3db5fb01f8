/*
 * Binds FriendsPagerFragment's toolbar, pager and tab strip fields to views found in the source
 * layout, and sends clicks on the back view to onHomeButtonClick; unbind reverses all of this.
 * Each required-view lookup throws if the view is missing, and the message names the quoted field
 * or method.
 */
package ir.galvalin.friends;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;

public final class FriendsPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
    private FriendsPagerFragment target;

    /**
     * Kept so unbind can remove the click listener from the back view.
     */
    private View view7f0a008b;

    public FriendsPagerFragment_ViewBinding(final FriendsPagerFragment target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
        view7f0a008b = view;
        // The debouncing listener drops rapid repeat clicks, so one tap triggers a single back
        // press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        FriendsPagerFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pager = null;
        target.tabs = null;

        view7f0a008b.setOnClickListener(null);
        view7f0a008b = null;

        // The parent's bindings are cleared last, after this class's own fields and listener.
        super.unbind();
    }
}
