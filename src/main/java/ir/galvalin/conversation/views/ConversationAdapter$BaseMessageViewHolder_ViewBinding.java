/*
 * Fills a message view holder's fields from a root view and reads two dimension resources, and
 * later clears those view references. The constructor looks up each view by id under `source` and
 * writes it straight into the holder's fields. It also converts `message_margin` and `padding` to
 * whole pixels. `unbind` may succeed only once: it nulls its own `target` before clearing the
 * holder, so a second call finds null and throws. The two subclass bindings run this constructor
 * first and call this `unbind` last.
 */
package ir.galvalin.conversation.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.media.audio.AudioPlayer;

public class ConversationAdapter$BaseMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so `unbind` can reach the holder. Null after `unbind`, which is how a repeated call is
   * detected.
   */
  private ConversationAdapter.BaseMessageViewHolder target;

  @UiThread
  public ConversationAdapter$BaseMessageViewHolder_ViewBinding(
      ConversationAdapter.BaseMessageViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from `source`, and the quoted field description
    // appears in the error. The typed variants also check that the view is of the given class
    // before assigning it.
    target.groupMessageDate = Utils.findRequiredViewAsType(source, R.id.group_message_date, "field 'groupMessageDate'", TextView.class);
    target.groupLayout = Utils.findRequiredView(source, R.id.group_layout, "field 'groupLayout'");
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    target.messageStatus = Utils.findRequiredView(source, R.id.message_status, "field 'messageStatus'");
    target.messageSentSuccessLayout = Utils.findRequiredView(source, R.id.message_sent_success_layout, "field 'messageSentSuccessLayout'");
    target.sentDate = Utils.findRequiredViewAsType(source, R.id.sent_date, "field 'sentDate'", TextView.class);
    target.messageSendingLayout = Utils.findRequiredView(source, R.id.message_sending_layout, "field 'messageSendingLayout'");
    target.messageSentFailedLayout = Utils.findRequiredView(source, R.id.message_sent_failed_layout, "field 'messageSentFailedLayout'");
    target.messageMediaFromServer = Utils.findRequiredView(source, R.id.message_media_from_server, "field 'messageMediaFromServer'");
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.videoLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoPreview = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'videoPreview'", ImageView.class);
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'audioPlayer'", AudioPlayer.class);

    // The resources come from the context of the view being bound. The two values are plain pixel
    // ints, so `unbind` has nothing to clear for them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.messageMargin = res.getDimensionPixelSize(R.dimen.message_margin);
    target.padding = res.getDimensionPixelSize(R.dimen.padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.BaseMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the holder's fields are touched, so even an interrupted clear counts as done
    // and cannot run twice.
    this.target = null;

    target.groupMessageDate = null;
    target.groupLayout = null;
    target.messageText = null;
    target.messageStatus = null;
    target.messageSentSuccessLayout = null;
    target.sentDate = null;
    target.messageSendingLayout = null;
    target.messageSentFailedLayout = null;
    target.messageMediaFromServer = null;
    target.photo = null;
    target.videoLayout = null;
    target.videoPreview = null;
    target.audioPlayer = null;
  }
}
