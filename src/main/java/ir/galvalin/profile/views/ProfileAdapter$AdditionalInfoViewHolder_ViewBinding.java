/*
 * Looks up the city, birthday and clubs text views of an AdditionalInfoViewHolder row and stores
 * them in the holder. unbind clears them again and may run only once; a second call throws
 * IllegalStateException.
 */
package ir.galvalin.profile.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ProfileAdapter$AdditionalInfoViewHolder_ViewBinding implements Unbinder {
  private ProfileAdapter.AdditionalInfoViewHolder target;

  public ProfileAdapter$AdditionalInfoViewHolder_ViewBinding(ProfileAdapter.AdditionalInfoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type; the string names
    // the field in that error.
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.clubs = Utils.findRequiredViewAsType(source, R.id.clubs, "field 'clubs'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileAdapter.AdditionalInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city = null;
    target.birthday = null;
    target.clubs = null;
  }
}
