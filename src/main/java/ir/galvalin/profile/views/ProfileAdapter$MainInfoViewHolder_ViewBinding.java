/*
 * Binds the main profile row. AvatarAndCoverViewHolder_ViewBinding first binds the avatar and
 * cover part; this class then stores the name and nick text views in the MainInfoViewHolder and
 * routes avatar clicks to onAvatarClick. unbind runs in the opposite order, clearing its own
 * bindings before the superclass clears its part.
 */
package ir.galvalin.profile.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.AvatarAndCoverViewHolder_ViewBinding;

public class ProfileAdapter$MainInfoViewHolder_ViewBinding extends AvatarAndCoverViewHolder_ViewBinding {
  private ProfileAdapter.MainInfoViewHolder target;

  private View avatarView;

  public ProfileAdapter$MainInfoViewHolder_ViewBinding(final ProfileAdapter.MainInfoViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    // The avatar view is looked up here only for its click; no MainInfoViewHolder field is set
    // from this lookup.
    view = Utils.findRequiredView(source, R.id.avatar, "method 'onAvatarClick'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileAdapter.MainInfoViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.nick = null;

    avatarView.setOnClickListener(null);
    avatarView = null;

    super.unbind();
  }
}
