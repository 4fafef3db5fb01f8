/*
 * Connects the fragment's annotated fields and click methods to views in the inflated layout,
 * using ButterKnife helpers. The constructor looks up each view and assigns it to the target. It
 * then wraps the search and back buttons in debouncing listeners. unbind reverses this by nulling
 * the fields and listeners, and a second unbind is rejected.
 */
package ir.galvalin.communities.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;

public final class UserCommunitiesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserCommunitiesFragment target;

  /**
   * Holds the search view so unbind can remove its click listener.
   */
  private View view7f0a03e3;

  /**
   * Holds the back view for the same reason.
   */
  private View view7f0a008b;

  public UserCommunitiesFragment_ViewBinding(final UserCommunitiesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout; the quoted text names the
    // member in that error.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.createNewCommunity = Utils.findRequiredViewAsType(source, R.id.create_new_community, "field 'createNewCommunity'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    view7f0a03e3 = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view7f0a008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserCommunitiesFragment target = this.target;
    // A cleared target marks a completed unbind, so calling it again fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pager = null;
    target.tabs = null;
    target.createNewCommunity = null;

    view7f0a03e3.setOnClickListener(null);
    view7f0a03e3 = null;
    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;

    // The superclass bindings are released only after this class's own fields and listeners.
    super.unbind();
  }
}
