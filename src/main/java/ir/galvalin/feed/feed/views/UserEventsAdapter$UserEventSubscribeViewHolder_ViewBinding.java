/*
 * Extends the author-header binding for the subscription holder. It adds the cover, the vendor and
 * type avatars, both counters, the subscribe toggle views and the toggle label, plus the two
 * follow-label strings. The constructor runs after the header binding. unbind clears the nine
 * views added here before the parent clears the header views, and a second call throws.
 */
package ir.galvalin.feed.feed.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserEventsAdapter$UserEventSubscribeViewHolder_ViewBinding extends UserEventsAdapter$BaseUserEventViewHolder_ViewBinding {
  private UserEventsAdapter.UserEventSubscribeViewHolder target;

  public UserEventsAdapter$UserEventSubscribeViewHolder_ViewBinding(UserEventsAdapter.UserEventSubscribeViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.cardLayout = Utils.findRequiredView(source, R.id.card_layout, "field 'cardLayout'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.vendorAvatar = Utils.findRequiredViewAsType(source, R.id.vendor_avatar, "field 'vendorAvatar'", ImageView.class);
    target.typeAvatar = Utils.findRequiredViewAsType(source, R.id.type_avatar, "field 'typeAvatar'", ImageView.class);
    target.bikersCountView = Utils.findRequiredViewAsType(source, R.id.bikers_count, "field 'bikersCountView'", TextView.class);
    target.followersCountView = Utils.findRequiredViewAsType(source, R.id.followers_count, "field 'followersCountView'", TextView.class);
    // subscribe and subscribed are plain views that the holder switches between VISIBLE and
    // INVISIBLE. Both must be in the layout.
    target.subscribe = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe'");
    target.subscribed = Utils.findRequiredView(source, R.id.subscribed, "field 'subscribed'");
    target.subscribedText = Utils.findRequiredViewAsType(source, R.id.subscribed_text, "field 'subscribedText'", TextView.class);
    Resources res = source.getContext().getResources();
    // Both label variants are read up front. The holder picks one on each bind from the stored
    // gender preference.
    target.followedString = res.getString(R.string.followed);
    target.followedFemaleString = res.getString(R.string.followed_female);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.UserEventSubscribeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLayout = null;
    target.cover = null;
    target.vendorAvatar = null;
    target.typeAvatar = null;
    target.bikersCountView = null;
    target.followersCountView = null;
    target.subscribe = null;
    target.subscribed = null;
    target.subscribedText = null;

    // The parent unbind runs last, so the author-header views are cleared after this level's
    // views.
    super.unbind();
  }
}
