/*
 * Adds the ownerName TextView to the avatar-and-cover bindings that the parent binding class sets
 * up for BikeAdapter.MainInfoViewHolder.
 */
package ir.galvalin.userbike.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.AvatarAndCoverViewHolder_ViewBinding;

public class BikeAdapter$MainInfoViewHolder_ViewBinding extends AvatarAndCoverViewHolder_ViewBinding {
  private BikeAdapter.MainInfoViewHolder target;

  public BikeAdapter$MainInfoViewHolder_ViewBinding(BikeAdapter.MainInfoViewHolder target,
      View source) {
    // The parent binds its own fields first, and ownerName is then found in the same source view.
    super(target, source);

    this.target = target;

    target.ownerName = Utils.findRequiredViewAsType(source, R.id.owner_name, "field 'ownerName'", TextView.class);
  }

  @Override
  public void unbind() {
    BikeAdapter.MainInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ownerName = null;

    // This class's field is cleared before the parent clears the rest. A second unbind throws
    // above, before reaching super.
    super.unbind();
  }
}
