/*
 * Stores SearchPagerFragment's toolbar, search view, pager and tab views in its fields, sends
 * back-button clicks to onHomeButtonClick through a debouncing listener, and reads the search hint
 * string. unbind reverses this. The target is nulled on the first unbind, so a second call throws
 * IllegalStateException.
 */
package ir.galvalin.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;

public final class SearchPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SearchPagerFragment target;

    /**
     * Keeps the back-button view so unbind can remove its click listener.
     */
    private View view7f0a008b;

    public SearchPagerFragment_ViewBinding(final SearchPagerFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
        view7f0a008b = view;
        // DebouncingOnClickListener suppresses a click that closely follows one it has just
        // handled, so a quick double tap does not call onHomeButtonClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeButtonClick();
            }
        });

        // Resolved once at bind time from the source view's resources; a plain string has no view
        // reference, so unbind leaves it as it is.
        target.searchHint = source.getContext().getResources().getString(R.string.search_hint_input);
    }

    @Override
    public void unbind() {
        SearchPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLayout = null;
        target.searchView = null;
        target.pager = null;
        target.tabs = null;

        // Removing the listener drops its reference to the fragment, which it holds through the
        // final target parameter.
        view7f0a008b.setOnClickListener(null);
        view7f0a008b = null;

        super.unbind();
    }
}
