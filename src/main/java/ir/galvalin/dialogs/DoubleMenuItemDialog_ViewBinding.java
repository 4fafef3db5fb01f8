/*
 * Binds and clears the two menu item TextView fields of DoubleMenuItemDialog. The dialog sets its
 * own click listeners, so unbind only nulls the fields, and a second unbind throws.
 */
package ir.galvalin.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class DoubleMenuItemDialog_ViewBinding implements Unbinder {
  private DoubleMenuItemDialog target;

  public DoubleMenuItemDialog_ViewBinding(DoubleMenuItemDialog target, View source) {
    this.target = target;

    target.menuItem1 = Utils.findRequiredViewAsType(source, R.id.menu_item1, "field 'menuItem1'", TextView.class);
    target.menuItem2 = Utils.findRequiredViewAsType(source, R.id.menu_item2, "field 'menuItem2'", TextView.class);
  }

  @Override
  public void unbind() {
    DoubleMenuItemDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuItem1 = null;
    target.menuItem2 = null;
  }
}
