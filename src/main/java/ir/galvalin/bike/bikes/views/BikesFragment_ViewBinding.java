/*
 * Connects the fragment's list field to the R.id.list view in the inflated layout, and unbind
 * clears that field again.
 */
package ir.galvalin.bike.bikes.views;

import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class BikesFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private BikesFragment target;

  public BikesFragment_ViewBinding(BikesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
  }

  @Override
  public void unbind() {
    BikesFragment target = this.target;
    // A second unbind fails fast, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    super.unbind();
  }
}
