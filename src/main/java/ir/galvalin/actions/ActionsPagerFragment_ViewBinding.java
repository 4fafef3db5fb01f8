/*
 * Attaches ActionsPagerFragment to its inflated layout. The constructor fills the toolbar, pager
 * and tabs fields and routes taps on the back view to onHomeButtonClick, and unbind undoes both.
 * The base binding handles what BaseFragment binds, so super runs first on bind and last on
 * unbind.
 */
package ir.galvalin.actions;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;

public final class ActionsPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ActionsPagerFragment target;

    private View backView;

    public ActionsPagerFragment_ViewBinding(final ActionsPagerFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if its id is missing from the layout and names the field in
        // the message, so a layout change fails here rather than later with a null.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
        backView = view;
        // The debouncing listener ignores a tap that comes too soon after the last one, which
        // keeps a quick double tap from sending two back presses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActionsPagerFragment target = this.target;
        // A second unbind fails fast. The target reference is cleared before the fragment's view
        // fields are dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pager = null;
        target.tabs = null;

        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
