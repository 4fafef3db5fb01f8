/*
 * Binds the four views of a vendor row holder by id when the holder is built, and clears those
 * fields on unbind.
 */
package ir.galvalin.bike.vendors.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class VendorsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VendorsAdapter.ViewHolder target;

  public VendorsAdapter$ViewHolder_ViewBinding(VendorsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout; the quoted field name appears
    // in that error.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.counters = Utils.findRequiredViewAsType(source, R.id.counters, "field 'counters'", TextView.class);
  }

  @Override
  public void unbind() {
    VendorsAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one sets the target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.logo = null;
    target.name = null;
    target.counters = null;
  }
}
