/*
 * Runs the parent binding first, then looks up the avatar view, so the inherited fields are
 * assigned before this one; unbind reverses that order.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class AvatarAndCoverViewHolder_ViewBinding extends TextAndCoverViewHolder_ViewBinding {
  private AvatarAndCoverViewHolder target;

  public AvatarAndCoverViewHolder_ViewBinding(AvatarAndCoverViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw instead of nulling fields
    // again.
    AvatarAndCoverViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;

    // The avatar is dropped before the parent unbind runs, the reverse of the constructor's order.
    super.unbind();
  }
}
