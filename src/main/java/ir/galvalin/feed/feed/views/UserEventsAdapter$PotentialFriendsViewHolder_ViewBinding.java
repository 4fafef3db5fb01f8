/*
 * Extends the friends-card binding for the potential-friends holder. It adds a plain header text
 * view and the two header strings the holder picks from by friend count. unbind clears the header
 * and then lets the friends-card binding clear the shared views.
 */
package ir.galvalin.feed.feed.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserEventsAdapter$PotentialFriendsViewHolder_ViewBinding extends UserEventsAdapter$BaseFriendsViewHolder_ViewBinding {
  private UserEventsAdapter.PotentialFriendsViewHolder target;

  public UserEventsAdapter$PotentialFriendsViewHolder_ViewBinding(UserEventsAdapter.PotentialFriendsViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The header is bound at this level, not in the friends-card binding. The holder for added
    // friends fills its header through a helper instead.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    Resources res = source.getContext().getResources();
    target.potentialFriends = res.getString(R.string.potential_friends);
    target.potentialFriend = res.getString(R.string.potential_friend);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.PotentialFriendsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;

    super.unbind();
  }
}
