/*
 * Looks up a sort row's container, check icon and name label in an inflated item view and stores
 * them in the ViewHolder; each must exist with the expected type, or binding throws
 * IllegalStateException. unbind clears the three fields, and calling it a second time throws.
 */
package ir.galvalin.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class SortTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortTypeAdapter.ViewHolder target;

  public SortTypeAdapter$ViewHolder_ViewBinding(SortTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    SortTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.check = null;
    target.name = null;
  }
}
