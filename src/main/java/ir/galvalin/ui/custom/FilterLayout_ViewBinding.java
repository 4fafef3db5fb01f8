/*
 * ButterKnife binder that assigns a FilterLayout's title, value and clear-icon fields from its
 * view tree and clears them again on unbind.
 */
package ir.galvalin.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class FilterLayout_ViewBinding implements Unbinder {
  private FilterLayout target;

  public FilterLayout_ViewBinding(FilterLayout target) {
    // The layout acts as its own source view, so the views are looked up among its inflated
    // children.
    this(target, target);
  }

  public FilterLayout_ViewBinding(FilterLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.filterValueView = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'filterValueView'", TextView.class);
    target.clearFilter = Utils.findRequiredViewAsType(source, R.id.clear_filter, "field 'clearFilter'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterLayout target = this.target;
    // A second unbind throws, since the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.filterValueView = null;
    target.clearFilter = null;
  }
}
