/*
 * Fills a ChooseYearAdapter.ViewHolder's fields from an inflated item view: the root and year
 * views by id, two colors and one text from resources. unbind() clears only the two view fields
 * and drops the stored holder, so the colors and text stay set and a second unbind throws.
 */
package ir.galvalin.garage.edit.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ChooseYearAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseYearAdapter.ViewHolder target;

  public ChooseYearAdapter$ViewHolder_ViewBinding(ChooseYearAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails with the quoted field name in its message if the layout lacks this
    // id, so a missing view is caught when the holder is built.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.yearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearView'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.notSelectedColor = ContextCompat.getColor(context, R.color.white);
    target.selectedColor = ContextCompat.getColor(context, R.color.list_divider);
    target.nowTimeFull = res.getString(R.string.now_time_full);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseYearAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; a repeat call is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.yearView = null;
  }
}
