/*
 * Binds MenuDialog's list RecyclerView from the inflated view and clears it on unbind; unbind can
 * run only once.
 */
package ir.galvalin.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class MenuDialog_ViewBinding implements Unbinder {
  private MenuDialog target;

  public MenuDialog_ViewBinding(MenuDialog target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.list = null;
  }
}
