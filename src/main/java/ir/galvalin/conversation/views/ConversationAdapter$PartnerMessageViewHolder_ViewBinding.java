/*
 * Binds the partner message holder on top of the base binding. It adds the avatar image view and
 * loads a placeholder drawable from the view's context. `unbind` nulls the avatar view and then
 * delegates to the base so the shared fields are cleared too. As in the base, a second `unbind`
 * throws.
 */
package ir.galvalin.conversation.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class ConversationAdapter$PartnerMessageViewHolder_ViewBinding
    extends ConversationAdapter$BaseMessageViewHolder_ViewBinding {
  private ConversationAdapter.PartnerMessageViewHolder target;

  @UiThread
  public ConversationAdapter$PartnerMessageViewHolder_ViewBinding(
      ConversationAdapter.PartnerMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.partnerAvatar = Utils.findRequiredViewAsType(source, R.id.partner_avatar, "field 'partnerAvatar'", ImageView.class);

    Context context = source.getContext();
    // `ContextCompat.getDrawable` resolves the drawable in the same way on old and new API levels,
    // using the context's theme.
    target.partnerAvatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.PartnerMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partnerAvatar = null;

    super.unbind();
  }
}
