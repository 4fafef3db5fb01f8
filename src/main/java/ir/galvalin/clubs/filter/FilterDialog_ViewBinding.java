/*
 * Wires the dialog's list field to its view at creation and clears it on unbind; a second unbind
 * throws because the target reference is nulled the first time.
 */
package ir.galvalin.clubs.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class FilterDialog_ViewBinding implements Unbinder
{
  private FilterDialog target;

  public FilterDialog_ViewBinding(FilterDialog target, View source)
  {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind()
  {
    FilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
