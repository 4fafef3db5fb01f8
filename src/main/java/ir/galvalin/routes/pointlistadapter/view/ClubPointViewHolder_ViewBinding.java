/*
 * Connects a ClubPointViewHolder to its row view. The constructor finds each required child by id
 * and stores it in the matching holder field, and unbind clears those fields along with the link
 * to the holder.
 */
package ir.galvalin.routes.pointlistadapter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class ClubPointViewHolder_ViewBinding implements Unbinder {
  private ClubPointViewHolder target;

  public ClubPointViewHolder_ViewBinding(ClubPointViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when no view has this id or the view has
    // another type.
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.subscribersView = Utils.findRequiredViewAsType(source, R.id.subscribers, "field 'subscribersView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClubPointViewHolder target = this.target;
    // Unbinding twice is an error, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverView = null;
    target.nameView = null;
    target.addressView = null;
    target.subscribersView = null;
  }
}
