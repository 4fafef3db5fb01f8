/*
 * Connects a TripFinishTabsFragment to its inflated view. The constructor looks up the toolbar
 * layout, pager and tabs by id and writes them into the fragment's fields, then wires the delete
 * and save buttons to the fragment's click methods. unbind reverses this and may run only once.
 */
package ir.galvalin.routes.tripfinishtabs.container.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class TripFinishTabsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private TripFinishTabsFragment target;

  private View view7f0a016d;

  private View view7f0a03d4;

  public TripFinishTabsFragment_ViewBinding(final TripFinishTabsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarLayout = Utils.findRequiredView(source, R.id.app_bar_layout, "field 'toolbarLayout'");
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    view7f0a016d = Utils.findRequiredView(source, R.id.delete_button, "method 'onDeleteClick'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not start
    // two delete requests.
    view7f0a016d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    view7f0a03d4 = Utils.findRequiredView(source, R.id.save_button, "method 'onSaveButtonClick'");
    view7f0a03d4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    TripFinishTabsFragment target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.pager = null;
    target.tabs = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // into the fragment.
    view7f0a016d.setOnClickListener(null);
    view7f0a016d = null;
    view7f0a03d4.setOnClickListener(null);
    view7f0a03d4 = null;

    super.unbind();
  }
}
