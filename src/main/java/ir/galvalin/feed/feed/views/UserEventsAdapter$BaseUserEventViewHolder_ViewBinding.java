/*
 * Connects the author-header views of most event holders to an inflated item view, and loads the
 * black colour and photo placeholder from its context. Clubs, communities, companies and
 * subscription bindings extend this one. It also runs for each BaseUserEventViewHolder built as a
 * helper on another holder's view. unbind clears only the three views and refuses a second call.
 */
package ir.galvalin.feed.feed.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserEventsAdapter$BaseUserEventViewHolder_ViewBinding implements Unbinder {
  private UserEventsAdapter.BaseUserEventViewHolder target;

  public UserEventsAdapter$BaseUserEventViewHolder_ViewBinding(UserEventsAdapter.BaseUserEventViewHolder target,
      View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.headerAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.header_additional_info, "field 'headerAdditionalInfo'", TextView.class);
    // The colour int and drawable are resolved at bind time from the view's context, so they
    // follow that context's resources.
    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.black);
    target.userAvatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.BaseUserEventViewHolder target = this.target;
    // Nulling target before clearing fields makes a repeated unbind throw here. This keeps each
    // binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.header = null;
    target.headerAdditionalInfo = null;
  }
}
