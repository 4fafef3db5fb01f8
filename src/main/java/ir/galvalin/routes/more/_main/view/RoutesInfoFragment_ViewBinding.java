/*
 * Binds RoutesInfoFragment's app bar, pager, tab strip and close button on top of what
 * BaseMVPFragment_ViewBinding binds. The constructor runs the base binding first. unbind clears
 * this class's views and listener first and calls the base unbind last. findRequiredViewAsType
 * also throws when the view has the wrong class.
 */
package ir.galvalin.routes.more._main.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class RoutesInfoFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
    private RoutesInfoFragment target;

    private View closeView;

    public RoutesInfoFragment_ViewBinding(final RoutesInfoFragment target,
                                          View source) {
        super(target, source);
        this.target = target;

        target.appBar = Utils.findRequiredView(source, R.id.htab_appbar, "field 'appBar'");
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);

        // The close view is kept only so unbind can remove its listener.
        closeView = Utils.findRequiredView(source, R.id.close, "method 'onExitClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onExitClick();
            }
        });
    }

    @Override
    public void unbind() {
        RoutesInfoFragment target = this.target;
        // A repeated unbind throws here, before the base unbind runs a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.pager = null;
        target.tabs = null;

        closeView.setOnClickListener(null);
        closeView = null;

        // Called last, so teardown runs in the reverse order of the constructor.
        super.unbind();
    }
}
