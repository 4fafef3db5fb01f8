/*
 * Fills a ChooseYearDialog's root and list views from its inflated layout and reads
 * year_item_height as a pixel size into yearItemHeight. unbind() nulls the two views, forgets the
 * dialog and throws if called again.
 */
package ir.galvalin.garage.edit.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ChooseYearDialog_ViewBinding implements Unbinder {
  private ChooseYearDialog target;

  public ChooseYearDialog_ViewBinding(ChooseYearDialog target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize gives a whole pixel count, which setupView multiplies by the visible
    // row count to size the dialog.
    target.yearItemHeight = res.getDimensionPixelSize(R.dimen.year_item_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseYearDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.list = null;
  }
}
