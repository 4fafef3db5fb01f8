/*
 * Assigns a BaseCommunitiesEventViewHolder's annotated views by id from its item view. It then
 * sets the color and the member, open and closed strings through that view's context. A missing or
 * wrongly typed view fails with the quoted field name. unbind clears only the view references and
 * works once.
 */
package ir.galvalin.feed.feed.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseCommunitiesEventViewHolder_ViewBinding implements Unbinder {
  private BaseCommunitiesEventViewHolder target;

  public BaseCommunitiesEventViewHolder_ViewBinding(BaseCommunitiesEventViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, and the first missing id stops the binding with an exception.
    target.buttons = Utils.findRequiredView(source, R.id.buttons, "field 'buttons'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.communityType = Utils.findRequiredViewAsType(source, R.id.community_type, "field 'communityType'", TextView.class);
    target.membersCount = Utils.findRequiredViewAsType(source, R.id.members_count, "field 'membersCount'", TextView.class);
    target.communityActiveStatus = Utils.findRequiredView(source, R.id.community_active_status, "field 'communityActiveStatus'");
    target.communityRequestStatus = Utils.findRequiredView(source, R.id.community_request_status, "field 'communityRequestStatus'");
    target.communityNoStatus = Utils.findRequiredView(source, R.id.community_no_status, "field 'communityNoStatus'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // These values are read once at binding time; bind then uses the cached values.
    target.blackColor = ContextCompat.getColor(context, R.color.black);
    target.memberString = res.getString(R.string.members_semi_colon);
    target.openCommunity = res.getString(R.string.community_open);
    target.closeCommunity = res.getString(R.string.community_close);
  }

  @Override
  public void unbind() {
    BaseCommunitiesEventViewHolder target = this.target;
    // Calling unbind twice throws instead of repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color and string fields are left as they are.
    target.buttons = null;
    target.cover = null;
    target.communityType = null;
    target.membersCount = null;
    target.communityActiveStatus = null;
    target.communityRequestStatus = null;
    target.communityNoStatus = null;
    target.root = null;
  }
}
