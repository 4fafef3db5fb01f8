/*
 * Links a club info row holder to the root, prefix and name views of its layout, and clears those
 * links on unbind. The three holder-specific bindings call this constructor first and then add
 * their string fields.
 */
package ir.galvalin.club.info.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ClubInfoAdapter$ClubInfoItemViewHolder_ViewBinding implements Unbinder {
  private ClubInfoAdapter.ClubInfoItemViewHolder target;

  public ClubInfoAdapter$ClubInfoItemViewHolder_ViewBinding(ClubInfoAdapter.ClubInfoItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the layout has no view with that id.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.prefix = Utils.findRequiredViewAsType(source, R.id.prefix, "field 'prefix'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    ClubInfoAdapter.ClubInfoItemViewHolder target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means the binding no longer refers to the holder once it is
    // cleared.
    this.target = null;

    target.root = null;
    target.prefix = null;
    target.name = null;
  }
}
