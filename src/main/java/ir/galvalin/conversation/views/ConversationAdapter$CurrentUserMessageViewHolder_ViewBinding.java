/*
 * Binds the current user's message holder. The super constructor first fills every shared field,
 * then this class looks up four more views under the same root. `unbind` clears these four fields
 * and then delegates to the base `unbind`, which clears the shared ones and runs its own once-only
 * check. Each level keeps its own `target` reference, and each reference is nulled by that level's
 * `unbind`.
 */
package ir.galvalin.conversation.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class ConversationAdapter$CurrentUserMessageViewHolder_ViewBinding
    extends ConversationAdapter$BaseMessageViewHolder_ViewBinding {
  /**
   * Held separately from the base class's field so the narrower holder type can be used. The base
   * keeps its own reference to the same object.
   */
  private ConversationAdapter.CurrentUserMessageViewHolder target;

  @UiThread
  public ConversationAdapter$CurrentUserMessageViewHolder_ViewBinding(
      ConversationAdapter.CurrentUserMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.messageBodyLayout = Utils.findRequiredView(source, R.id.message_body_layout, "field 'messageBodyLayout'");
    target.messageMediaFromClient = Utils.findRequiredView(source, R.id.message_media_from_client, "field 'messageMediaFromClient'");
    target.uploadingPhotoVideo = Utils.findRequiredViewAsType(source, R.id.uploading_photo_video, "field 'uploadingPhotoVideo'", ViewGroup.class);
    target.uploadingAudio = Utils.findRequiredViewAsType(source, R.id.uploading_audio, "field 'uploadingAudio'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.CurrentUserMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageBodyLayout = null;
    target.messageMediaFromClient = null;
    target.uploadingPhotoVideo = null;
    target.uploadingAudio = null;

    // Runs last so the base clears the shared views and its own reference after this level is
    // done.
    super.unbind();
  }
}
