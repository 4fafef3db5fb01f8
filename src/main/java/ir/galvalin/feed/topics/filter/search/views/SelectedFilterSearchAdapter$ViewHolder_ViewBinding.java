/*
 * Binds a SelectedFilterSearchAdapter.ViewHolder's layout and name fields to the views with ids
 * layout and name under the given root, and clears them again in unbind. The required-view lookups
 * throw if either id is missing or has the wrong view type.
 */
package ir.galvalin.feed.topics.filter.search.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class SelectedFilterSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectedFilterSearchAdapter.ViewHolder target;

  public SelectedFilterSearchAdapter$ViewHolder_ViewBinding(SelectedFilterSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedFilterSearchAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.name = null;
  }
}
