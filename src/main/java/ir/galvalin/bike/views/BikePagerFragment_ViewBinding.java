/*
 * Assigns BikePagerFragment's annotated fields and its search click handler from the inflated
 * layout, and undoes this on unbind. The constructor looks up the toolbar, pager, tabs and search
 * button, failing through Utils if a required view is missing or of the wrong type, and reads the
 * search icon width in pixels. unbind may run only once; a second call throws.
 */
package ir.galvalin.bike.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;

public final class BikePagerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BikePagerFragment target;

  private View searchView;

  @UiThread
  public BikePagerFragment_ViewBinding(final BikePagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    searchView = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    // The debouncing listener drops taps that come too quickly after the previous one.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels, giving at least 1 for any
    // nonzero size.
    target.searchIconWidth = res.getDimensionPixelSize(R.dimen.search_icon_width);
  }

  @Override
  public void unbind() {
    BikePagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a later unbind fail the null check above.
    this.target = null;

    target.toolbarLayout = null;
    target.pager = null;
    target.tabs = null;

    // Removing the listener stops taps after unbind from reaching the released fragment.
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
