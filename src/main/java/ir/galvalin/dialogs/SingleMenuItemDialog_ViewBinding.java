/*
 * Binds the dialog's menuItem field to the TextView with id menu_item and throws if that view is
 * absent or of another type. unbind clears the field and may be called only once.
 */
package ir.galvalin.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class SingleMenuItemDialog_ViewBinding implements Unbinder {
  private SingleMenuItemDialog target;

  @UiThread
  public SingleMenuItemDialog_ViewBinding(SingleMenuItemDialog target, View source) {
    this.target = target;

    target.menuItem = Utils.findRequiredViewAsType(source, R.id.menu_item, "field 'menuItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleMenuItemDialog target = this.target;
    // target is nulled just below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuItem = null;
  }
}
