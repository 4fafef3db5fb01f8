/*
 * Extends the header-with-list binding for the nearby-bikers holder. The parent binding runs
 * first, then this level adds the single biker card layout and reads the padding dimension and two
 * header strings. unbind clears its own view and then hands over to the parent's unbind.
 */
package ir.galvalin.feed.feed.views;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserEventsAdapter$BikersAroundViewHolder_ViewBinding extends UserEventsAdapter$GroupUserEventWithHeaderViewHolder_ViewBinding {
  private UserEventsAdapter.BikersAroundViewHolder target;

  public UserEventsAdapter$BikersAroundViewHolder_ViewBinding(UserEventsAdapter.BikersAroundViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.singleBikerCardLayout = Utils.findRequiredView(source, R.id.single_biker_card_layout, "field 'singleBikerCardLayout'");
    Resources res = source.getContext().getResources();
    // The holder constructor reads this pixel padding right after its superclass constructor
    // returns, to size the single biker cover. It must be filled at this point.
    target.padding = res.getDimensionPixelSize(R.dimen.padding);
    target.bikersAroundYou = res.getString(R.string.bikers_around_you);
    target.bikerAroundYou = res.getString(R.string.biker_around_you);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.BikersAroundViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleBikerCardLayout = null;

    super.unbind();
  }
}
