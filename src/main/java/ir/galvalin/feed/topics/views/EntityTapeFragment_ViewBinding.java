/*
 * Binds the tape fragment's toolbar and its back and search buttons after the base topics
 * bindings, and undoes this in unbind. Clicks go through debouncing listeners to onBackClick and
 * onSearchClick.
 */
package ir.galvalin.feed.topics.views;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class EntityTapeFragment_ViewBinding extends TopicsFragment_ViewBinding {
  private EntityTapeFragment target;

  /**
   * The button views are kept so that unbind can remove their click listeners.
   */
  private View view7f0a008b;

  private View view7f0a03e3;

  public EntityTapeFragment_ViewBinding(final EntityTapeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the layout lacks the id, unlike an optional lookup.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view7f0a008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    view7f0a03e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    EntityTapeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;
    view7f0a03e3.setOnClickListener(null);
    view7f0a03e3 = null;

    // The base bindings are cleared last, after this class has dropped its own.
    super.unbind();
  }
}
