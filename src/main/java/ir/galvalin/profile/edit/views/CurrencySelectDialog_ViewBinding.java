/*
 * Binds the dialog's RecyclerView by id when the dialog view is created, and sets it back to null
 * on unbind, failing if the view is missing.
 */
package ir.galvalin.profile.edit.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class CurrencySelectDialog_ViewBinding implements Unbinder {
  private CurrencySelectDialog target;

  public CurrencySelectDialog_ViewBinding(CurrencySelectDialog target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CurrencySelectDialog target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
