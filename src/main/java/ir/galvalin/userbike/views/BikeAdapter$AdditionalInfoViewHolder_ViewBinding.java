/*
 * Binds the four TextViews of BikeAdapter.AdditionalInfoViewHolder to the item view by id, and
 * clears them again on unbind.
 */
package ir.galvalin.userbike.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikeAdapter$AdditionalInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same holder. It is set to null on the first unbind, which makes a
   * second call fail.
   */
  private BikeAdapter.AdditionalInfoViewHolder target;

  public BikeAdapter$AdditionalInfoViewHolder_ViewBinding(
      BikeAdapter.AdditionalInfoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to TextView, throwing
    // if the layout lacks it. The quoted text only names the field in that error.
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.vendor = Utils.findRequiredViewAsType(source, R.id.vendor, "field 'vendor'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulls the holder's fields so the holder no longer holds the views. It throws
    // IllegalStateException if the holder is already unbound.
    BikeAdapter.AdditionalInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.period = null;
    target.type = null;
    target.vendor = null;
    target.model = null;
  }
}
