/*
 * Binds a CheckViewHolder to its row layout by looking up the layout, check image and name by id.
 * Each lookup is required, so a missing or wrongly typed view throws when the binding is created.
 * unbind nulls the three fields and throws if called a second time.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class CheckViewHolder_ViewBinding implements Unbinder {
  private CheckViewHolder target;

  public CheckViewHolder_ViewBinding(CheckViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.check = null;
    target.name = null;
  }
}
