/*
 * Finds the dialog's RecyclerView with id list, throwing if it is missing or of another type, and
 * clears it on unbind; a second unbind throws IllegalStateException.
 */
package ir.galvalin.sort;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ChooseSortTypeDialog_ViewBinding implements Unbinder {
  private ChooseSortTypeDialog target;

  public ChooseSortTypeDialog_ViewBinding(ChooseSortTypeDialog target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseSortTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
