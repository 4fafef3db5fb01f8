/*
 * Connects a BaseTopicViewHolder to its item layout. The constructor looks up each child view by
 * id and stores it in the holder's fields. It then loads placeholder drawables and strings from
 * the view's context into other holder fields. unbind later nulls only the view fields, so the
 * drawables and strings stay set on the holder. The constructor must run before the holder uses
 * any of these fields, and unbind may succeed only once per binding.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.media.audio.AudioPlayer;

public class BaseTopicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the bindings as already cleared.
   */
  private BaseTopicViewHolder target;

  public BaseTopicViewHolder_ViewBinding(BaseTopicViewHolder target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has the wrong type.
    // The quoted text names the field in that error message.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.headerAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.header_additional_info, "field 'headerAdditionalInfo'", TextView.class);
    target.privateTopic = Utils.findRequiredViewAsType(source, R.id.private_topic, "field 'privateTopic'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sellIcon = Utils.findRequiredView(source, R.id.sell_icon, "field 'sellIcon'");
    // text and audioPlayer are optional. A layout without these ids leaves the fields null, so
    // holder code must check them before use.
    target.text = Utils.findOptionalViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.audioPlayer = Utils.findOptionalViewAsType(source, R.id.audio_player, "field 'audioPlayer'", AudioPlayer.class);
    target.mediaCounters = Utils.findRequiredView(source, R.id.media_counters, "field 'mediaCounters'");
    target.photoCounters = Utils.findRequiredViewAsType(source, R.id.photo_counters, "field 'photoCounters'", TextView.class);
    target.videoCounters = Utils.findRequiredViewAsType(source, R.id.video_counters, "field 'videoCounters'", TextView.class);
    target.audioCounters = Utils.findRequiredViewAsType(source, R.id.audio_counters, "field 'audioCounters'", TextView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", CheckBox.class);
    target.likeCounter = Utils.findRequiredViewAsType(source, R.id.like_counter, "field 'likeCounter'", TextView.class);
    target.commentCounter = Utils.findRequiredViewAsType(source, R.id.comment_counter, "field 'commentCounter'", TextView.class);
    target.shareButton = Utils.findRequiredView(source, R.id.share_button, "field 'shareButton'");
    target.moreButton = Utils.findRequiredView(source, R.id.more_button, "field 'moreButton'");
    target.commentButton = Utils.findRequiredView(source, R.id.comment_button, "field 'commentButton'");

    // Drawables and strings come from the item view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources resources = context.getResources();

    target.userAvatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    // The company and club placeholders load the same drawable resource, but through two separate
    // getDrawable calls.
    target.companyAvatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.profile_2);
    target.clubAvatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.profile_2);

    // Every string is read once here, when the binding is created.
    target.own = resources.getString(R.string.own);
    target.topicWrite = resources.getString(R.string.topic_write);
    target.topicWriteFemale = resources.getString(R.string.topic_write_female);
    target.add = resources.getString(R.string.add);
    target.addFemale = resources.getString(R.string.add_female);
    target.about = resources.getString(R.string.about);
    target.communityTopicHeader = resources.getString(R.string.community_topic_header);
    target.communityTopicHeaderFemale = resources.getString(R.string.community_topic_header_female);
    target.communityTopicHeaderCommunity = resources.getString(R.string.community_topic_header_community);
    target.companyTopicHeader = resources.getString(R.string.company_topic_header);
    target.company = resources.getString(R.string.company);
    target.club = resources.getString(R.string.club);
    target.writeToClub = resources.getString(R.string.write_to_club);
    target.writeToClubFemale = resources.getString(R.string.write_to_club_female);
    target.clubAddNew = resources.getString(R.string.add_new);

    target.dot = resources.getString(R.string.dot);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the holder's views are
    // nulled. A second unbind then sees null and throws.
    BaseTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared here. The placeholders and strings keep their values after
    // unbind.
    target.userAvatar = null;
    target.header = null;
    target.headerAdditionalInfo = null;
    target.privateTopic = null;
    target.title = null;
    target.sellIcon = null;
    target.text = null;
    target.audioPlayer = null;
    target.mediaCounters = null;
    target.photoCounters = null;
    target.videoCounters = null;
    target.audioCounters = null;
    target.likeButton = null;
    target.likeCounter = null;
    target.commentCounter = null;
    target.shareButton = null;
    target.moreButton = null;
    target.commentButton = null;
  }
}
