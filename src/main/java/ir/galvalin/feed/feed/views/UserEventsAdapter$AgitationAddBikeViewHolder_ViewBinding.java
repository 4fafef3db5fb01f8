/*
 * Fills the add-bike prompt holder's cardLayout field from an inflated item view by id, and clears
 * it again on unbind. A second unbind finds no target and throws instead of running twice.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserEventsAdapter$AgitationAddBikeViewHolder_ViewBinding implements Unbinder {
  private UserEventsAdapter.AgitationAddBikeViewHolder target;

  public UserEventsAdapter$AgitationAddBikeViewHolder_ViewBinding(UserEventsAdapter.AgitationAddBikeViewHolder target,
      View source) {
    this.target = target;

    target.cardLayout = Utils.findRequiredView(source, R.id.card_layout, "field 'cardLayout'");
  }

  @Override
  public void unbind() {
    UserEventsAdapter.AgitationAddBikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLayout = null;
  }
}
