/*
 * Binds a DecorableHorizontalItemsViewHolder by finding the required list view and checking that
 * it is a DecorableRecyclerView, throwing otherwise. unbind nulls the field and throws if it was
 * already cleared.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.DecorableRecyclerView;

public class DecorableHorizontalItemsViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind, which is how a repeat call is detected.
   */
  private DecorableHorizontalItemsViewHolder target;

  public DecorableHorizontalItemsViewHolder_ViewBinding(DecorableHorizontalItemsViewHolder target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DecorableRecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorableHorizontalItemsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
