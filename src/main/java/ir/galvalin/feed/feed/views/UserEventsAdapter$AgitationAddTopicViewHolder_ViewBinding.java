/*
 * Connects the add-topic prompt holder's card view and title text to an inflated item view, and
 * clears both on unbind. The holder's bind needs both views, for the click and the bike-name
 * title. A second unbind throws because the target reference is already gone.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserEventsAdapter$AgitationAddTopicViewHolder_ViewBinding implements Unbinder {
  private UserEventsAdapter.AgitationAddTopicViewHolder target;

  public UserEventsAdapter$AgitationAddTopicViewHolder_ViewBinding(UserEventsAdapter.AgitationAddTopicViewHolder target,
      View source) {
    this.target = target;

    target.cardLayout = Utils.findRequiredView(source, R.id.card_layout, "field 'cardLayout'");
    // findRequiredViewAsType also checks that the found view is a TextView. The quoted field name
    // only goes into the error message when the view is missing or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.AgitationAddTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLayout = null;
    target.title = null;
  }
}
