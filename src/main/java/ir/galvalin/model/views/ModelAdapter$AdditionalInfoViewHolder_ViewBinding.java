/*
 * Binds the type and vendor text views of an AdditionalInfoViewHolder from its item layout, and
 * clears them again on unbind.
 */
package ir.galvalin.model.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ModelAdapter$AdditionalInfoViewHolder_ViewBinding implements Unbinder {
  private ModelAdapter.AdditionalInfoViewHolder target;

  public ModelAdapter$AdditionalInfoViewHolder_ViewBinding(
      ModelAdapter.AdditionalInfoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // mismatched layout fails when the holder is built.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.vendor = Utils.findRequiredViewAsType(source, R.id.vendor, "field 'vendor'", TextView.class);
  }

  @Override
  public void unbind() {
    ModelAdapter.AdditionalInfoViewHolder target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.vendor = null;
  }
}
