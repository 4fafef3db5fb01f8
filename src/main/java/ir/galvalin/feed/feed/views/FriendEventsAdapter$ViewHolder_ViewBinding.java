/*
 * Attaches the friend card views of a feed holder to their views by id and detaches them on
 * unbind, building on the binding for the friend buttons holder.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.FriendButtonsViewHolder_ViewBinding;

public class FriendEventsAdapter$ViewHolder_ViewBinding extends FriendButtonsViewHolder_ViewBinding {
  private FriendEventsAdapter.ViewHolder target;

  public FriendEventsAdapter$ViewHolder_ViewBinding(FriendEventsAdapter.ViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The card is found as a plain View with no type check, since the holder only sets a click
    // listener on it.
    target.friendCard = Utils.findRequiredView(source, R.id.friend_card, "field 'friendCard'");
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.commonFriendsCount = Utils.findRequiredViewAsType(source, R.id.common_friends_count, "field 'commonFriendsCount'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendEventsAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because target is nulled right after; the parent then clears
    // the button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendCard = null;
    target.userAvatar = null;
    target.commonFriendsCount = null;
    target.userName = null;

    super.unbind();
  }
}
