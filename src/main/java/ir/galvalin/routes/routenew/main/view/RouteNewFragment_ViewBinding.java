/*
 * Finds the fragment's toolbar, pager and tab views and wires the OK and close clicks to its
 * methods. unbind reverses the bindings, and both steps chain to the base fragment binding.
 */
package ir.galvalin.routes.routenew.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class RouteNewFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
    private RouteNewFragment target;

    private View view2131362632;

    private View view2131362059;

    @UiThread
    public RouteNewFragment_ViewBinding(final RouteNewFragment target, final View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the layout lacks the id; the string names the field in that
        // error message.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
        view2131362632 = Utils.findRequiredView(source, R.id.ok_button, "method 'okButton'");
        // A debouncing listener drops extra clicks that arrive while the first one is still being
        // handled, so a double tap sends one OK.
        view2131362632.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.okButton();
            }
        });
        view2131362059 = Utils.findRequiredView(source, R.id.close, "method 'onExitClick'");
        view2131362059.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onExitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final RouteNewFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pager = null;
        target.tabs = null;

        // Clearing the listeners stops the views from holding the fragment after unbinding.
        view2131362632.setOnClickListener(null);
        view2131362632 = null;
        view2131362059.setOnClickListener(null);
        view2131362059 = null;

        super.unbind();
    }
}
