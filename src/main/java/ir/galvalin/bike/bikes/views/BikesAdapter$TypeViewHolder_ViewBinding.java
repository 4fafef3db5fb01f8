/*
 * Connects a TypeViewHolder to its layout. The constructor finds the root, avatar, name and
 * counters views under source by id and fails on any missing id; unbind nulls those four fields.
 */
package ir.galvalin.bike.bikes.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikesAdapter$TypeViewHolder_ViewBinding implements Unbinder {
  private BikesAdapter.TypeViewHolder target;

  public BikesAdapter$TypeViewHolder_ViewBinding(BikesAdapter.TypeViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.counters = Utils.findRequiredViewAsType(source, R.id.counters, "field 'counters'", TextView.class);
  }

  @Override
  public void unbind() {
    BikesAdapter.TypeViewHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.avatar = null;
    target.name = null;
    target.counters = null;
  }
}
