/*
 * Copies the media screen's views into the fragment's fields and routes back-button clicks to
 * onBackClick; unbind undoes both steps and may run only once.
 */
package ir.galvalin.main.medias;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;

public final class MediasFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MediasFragment target;

  private View backView;

  public MediasFragment_ViewBinding(final MediasFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    // The view is kept in a field so that unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    final MediasFragment target = this.target;
    // On a second unbind the target is already cleared, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pager = null;
    target.tabs = null;

    // Removing the listener drops its reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
