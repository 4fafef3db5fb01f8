/*
 * Extends the parent binding with the toolbar field and a debounced click listener on the back
 * view that calls onBackClick. The parent binding runs first in the constructor. unbind clears the
 * toolbar, detaches the listener from the stored back view and then lets the parent clear its own
 * fields; a second unbind throws.
 */
package ir.galvalin.specifications.views;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class SpecificationsFragmentWithToolbar_ViewBinding extends SpecificationsFragment_ViewBinding {
  private SpecificationsFragmentWithToolbar target;

  private View view7f0a008b;

  public SpecificationsFragmentWithToolbar_ViewBinding(final SpecificationsFragmentWithToolbar target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    // Kept so that unbind can detach the listener.
    view7f0a008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpecificationsFragmentWithToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;

    super.unbind();
  }
}
