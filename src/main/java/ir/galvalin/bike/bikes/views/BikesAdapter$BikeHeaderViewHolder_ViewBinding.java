/*
 * Connects a BikeHeaderViewHolder to its layout. The constructor finds the sort TextView under
 * source by id and fails when it is absent; unbind clears the field.
 */
package ir.galvalin.bike.bikes.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikesAdapter$BikeHeaderViewHolder_ViewBinding implements Unbinder {
  private BikesAdapter.BikeHeaderViewHolder target;

  public BikesAdapter$BikeHeaderViewHolder_ViewBinding(BikesAdapter.BikeHeaderViewHolder target,
      View source) {
    this.target = target;

    target.sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sort'", TextView.class);
  }

  @Override
  public void unbind() {
    BikesAdapter.BikeHeaderViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sort = null;
  }
}
