/*
 * Connects a BikeViewHolder to its layout. The constructor finds the root, avatar, name and
 * counters views under source by id, failing when any of them is absent, and loads the bike
 * placeholder drawable. unbind nulls the view fields and can run only once.
 */
package ir.galvalin.bike.bikes.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikesAdapter$BikeViewHolder_ViewBinding implements Unbinder {
  private BikesAdapter.BikeViewHolder target;

  public BikesAdapter$BikeViewHolder_ViewBinding(BikesAdapter.BikeViewHolder target, View source) {
    this.target = target;

    // Each description string names the field in the failure message raised when its id is
    // missing.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.counters = Utils.findRequiredViewAsType(source, R.id.counters, "field 'counters'", TextView.class);
    // The placeholder is loaded through the source view's context. unbind leaves this drawable
    // field set and clears only the view fields.
    Context context = source.getContext();
    target.bikePlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_bike);
  }

  @Override
  public void unbind() {
    BikesAdapter.BikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.avatar = null;
    target.name = null;
    target.counters = null;
  }
}
