/*
 * Fills a BaseClubsEventViewHolder's annotated fields from its item view and resources, and clears
 * the view fields again on unbind. The constructor looks up each view by id; if a view is missing
 * or of the wrong type, the quoted field name appears in the error. It then reads the color and
 * the two label strings through the source view's context. unbind may run only once per binding.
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

public class BaseClubsEventViewHolder_ViewBinding implements Unbinder {
  private BaseClubsEventViewHolder target;

  public BaseClubsEventViewHolder_ViewBinding(BaseClubsEventViewHolder target, View source) {
    this.target = target;

    // ImageView and TextView fields are checked for type, while plain View fields only need to
    // exist.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.membersCount = Utils.findRequiredViewAsType(source, R.id.members_count, "field 'membersCount'", TextView.class);
    target.followersCount = Utils.findRequiredViewAsType(source, R.id.followers_count, "field 'followersCount'", TextView.class);
    target.buttons = Utils.findRequiredView(source, R.id.buttons, "field 'buttons'");
    target.byRequestLayout = Utils.findRequiredView(source, R.id.by_request_layout, "field 'byRequestLayout'");
    target.byInviteLayout = Utils.findRequiredView(source, R.id.by_invite_layout, "field 'byInviteLayout'");
    target.clubActiveStatus = Utils.findRequiredView(source, R.id.club_active_status, "field 'clubActiveStatus'");
    target.clubRequestStatus = Utils.findRequiredView(source, R.id.club_request_status, "field 'clubRequestStatus'");
    target.clubNoStatus = Utils.findRequiredView(source, R.id.club_no_status, "field 'clubNoStatus'");
    target.clubInviteStatus = Utils.findRequiredView(source, R.id.club_invite_status, "field 'clubInviteStatus'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");

    // The color and label strings are resolved once here through the item view's context, and bind
    // reuses these cached values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.blackColor = ContextCompat.getColor(context, R.color.black);
    target.memberString = res.getString(R.string.members_semi_colon);
    target.followersString = res.getString(R.string.followers_semi_colon);
  }

  @Override
  public void unbind() {
    BaseClubsEventViewHolder target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the color and string fields stay set on the holder.
    target.cover = null;
    target.membersCount = null;
    target.followersCount = null;
    target.buttons = null;
    target.byRequestLayout = null;
    target.byInviteLayout = null;
    target.clubActiveStatus = null;
    target.clubRequestStatus = null;
    target.clubNoStatus = null;
    target.clubInviteStatus = null;
    target.root = null;
  }
}
