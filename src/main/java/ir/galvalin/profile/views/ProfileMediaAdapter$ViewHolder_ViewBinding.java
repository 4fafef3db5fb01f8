/*
 * Looks up the media and play image views in a row's layout and assigns them to the holder's
 * fields, then clears both on unbind; a second unbind throws because the first one nulls the
 * stored target.
 */
package ir.galvalin.profile.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ProfileMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileMediaAdapter.ViewHolder target;

  public ProfileMediaAdapter$ViewHolder_ViewBinding(ProfileMediaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileMediaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.media = null;
    target.play = null;
  }
}
