/*
 * Extends the decorable horizontal-items binding with the header text view shared by the group
 * holders. Three bindings build on it: nearby bikers, new models and popular models. Its
 * constructor runs after the parent's, and its unbind clears the header before calling the
 * parent's.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.DecorableHorizontalItemsViewHolder_ViewBinding;

public class UserEventsAdapter$GroupUserEventWithHeaderViewHolder_ViewBinding extends DecorableHorizontalItemsViewHolder_ViewBinding {
  private UserEventsAdapter.GroupUserEventWithHeaderViewHolder target;

  public UserEventsAdapter$GroupUserEventWithHeaderViewHolder_ViewBinding(UserEventsAdapter.GroupUserEventWithHeaderViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.GroupUserEventWithHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;

    // super.unbind runs after this level has cleared its field. The parent keeps its own target,
    // so it checks its own cleared state.
    super.unbind();
  }
}
