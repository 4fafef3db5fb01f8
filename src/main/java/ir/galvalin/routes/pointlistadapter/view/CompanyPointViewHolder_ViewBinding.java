/*
 * Connects a CompanyPointViewHolder to its row view by finding each of the five required children
 * by id and storing it in the matching holder field. unbind nulls those same fields.
 */
package ir.galvalin.routes.pointlistadapter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class CompanyPointViewHolder_ViewBinding implements Unbinder {
  private CompanyPointViewHolder target;

  public CompanyPointViewHolder_ViewBinding(CompanyPointViewHolder target, View source) {
    this.target = target;

    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    // This view is looked up after the address although the holder declares it before the address.
    // The order has no effect, because each lookup is independent.
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeView'", TextView.class);
    target.subscribersView = Utils.findRequiredViewAsType(source, R.id.subscribers, "field 'subscribersView'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyPointViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverView = null;
    target.nameView = null;
    target.addressView = null;
    target.typeView = null;
    target.subscribersView = null;
  }
}
