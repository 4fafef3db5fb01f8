/*
 * Binds the list container and the all-specifications button click of a SpecificationsViewHolder,
 * and undoes both on unbind.
 */
package ir.galvalin.model.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ModelAdapter$SpecificationsViewHolder_ViewBinding implements Unbinder {
  private ModelAdapter.SpecificationsViewHolder target;

  /**
   * Keeps the clicked view so that unbind can remove its listener.
   */
  private View view7f0a0069;

  public ModelAdapter$SpecificationsViewHolder_ViewBinding(
      final ModelAdapter.SpecificationsViewHolder target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all_specifications, "method 'onAllSpecificationsClick'");
    view7f0a0069 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap triggers
    // onAllSpecificationsClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllSpecificationsClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModelAdapter.SpecificationsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    // Clearing the listener releases the anonymous listener, which holds a reference to target.
    view7f0a0069.setOnClickListener(null);
    view7f0a0069 = null;
  }
}
