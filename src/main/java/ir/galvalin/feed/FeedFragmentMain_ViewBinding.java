/*
 * Binds FeedFragmentMain's menu, padded container, toolbar layout, pager and tab strip views, its
 * search click handler, and the search icon width in pixels. These are bound after the parent
 * bindings from super. unbind clears each reference and the click listener, then defers to the
 * parent.
 */
package ir.galvalin.feed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;

public final class FeedFragmentMain_ViewBinding extends BaseFragment_ViewBinding {
    private FeedFragmentMain target;

    private View view7f0a03e3;

    public FeedFragmentMain_ViewBinding(final FeedFragmentMain target, View source) {
        super(target, source);

        this.target = target;

        // Each findRequired call throws if the layout lacks the id or the view has the wrong type,
        // so a layout missing any of these fails at bind time.
        target.tapeFabMenu = Utils.findRequiredViewAsType(source, R.id.tape_fab_menu, "field 'tapeFabMenu'", FloatingActionsMenu.class);
        target.viewToPad = Utils.findRequiredView(source, R.id.coordinator_layout, "field 'viewToPad'");
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
        view7f0a03e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick();
            }
        });
        // Resolves the dimension through the source view's context resources, converted to whole
        // pixels.
        target.searchIconWidth = source.getContext().getResources().getDimensionPixelSize(R.dimen.search_icon_width);
    }

    @Override
    public void unbind() {
        FeedFragmentMain target = this.target;
        // Guards against a double unbind; target is nulled before the fields, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tapeFabMenu = null;
        target.viewToPad = null;
        target.toolbarLayout = null;
        target.pager = null;
        target.tabs = null;

        view7f0a03e3.setOnClickListener(null);
        view7f0a03e3 = null;

        super.unbind();
    }
}
