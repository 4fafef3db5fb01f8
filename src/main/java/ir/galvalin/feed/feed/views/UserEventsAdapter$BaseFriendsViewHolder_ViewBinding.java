/*
 * Fills the shared friends-card holder's views, its black colour and its avatar placeholder from
 * an inflated item view, and clears the views on unbind. Both friend holders' bindings extend this
 * one. For them, this constructor runs first and this unbind runs last. The single-card views and
 * the horizontal list must all be in the layout, because every lookup here is required.
 */
package ir.galvalin.feed.feed.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserEventsAdapter$BaseFriendsViewHolder_ViewBinding implements Unbinder {
  private UserEventsAdapter.BaseFriendsViewHolder target;

  public UserEventsAdapter$BaseFriendsViewHolder_ViewBinding(UserEventsAdapter.BaseFriendsViewHolder target,
      View source) {
    this.target = target;

    target.singleFriendCardLayout = Utils.findRequiredView(source, R.id.single_friend_card_layout, "field 'singleFriendCardLayout'");
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.friendAvatar = Utils.findRequiredViewAsType(source, R.id.friend_avatar, "field 'friendAvatar'", ImageView.class);
    // The layout's cover id fills the friendCover field. The holder constructor sets its height
    // and the single-friend card loads the friend's cover into it.
    target.friendCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'friendCover'", ImageView.class);
    target.commonFriendsCount = Utils.findRequiredViewAsType(source, R.id.common_friends_count, "field 'commonFriendsCount'", TextView.class);
    target.friendCity = Utils.findRequiredViewAsType(source, R.id.friend_city, "field 'friendCity'", TextView.class);
    target.garage = Utils.findRequiredViewAsType(source, R.id.garage, "field 'garage'", TextView.class);
    // The colour and drawable are read once from the item view's context. unbind leaves them in
    // place because it clears only view references.
    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.black);
    target.userAvatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.BaseFriendsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleFriendCardLayout = null;
    target.list = null;
    target.friendAvatar = null;
    target.friendCover = null;
    target.commonFriendsCount = null;
    target.friendCity = null;
    target.garage = null;
  }
}
