/*
 * Fills the four view fields of a UserNotifyViewHolder from its item view and reads the avatar
 * placeholder and the two row background colors from the view's resources. The unbind method
 * clears only the view fields, and it may be called once.
 */
package ir.galvalin.actions.notifications.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserNotifiesAdapter$UserNotifyViewHolder_ViewBinding implements Unbinder {
    private UserNotifiesAdapter.UserNotifyViewHolder target;

    public UserNotifiesAdapter$UserNotifyViewHolder_ViewBinding(UserNotifiesAdapter.UserNotifyViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from the inflated layout, and the
        // message names the field.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
        target.headerAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.header_additional_info, "field 'headerAdditionalInfo'", TextView.class);

        // The drawable and colors are read once through the item view's context when the holder is
        // made, not on each bind.
        Context context = source.getContext();
        target.userAvatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
        target.seenBackground = ContextCompat.getColor(context, R.color.white);
        target.unseenBackground = ContextCompat.getColor(context, R.color.user_notify_unseen_background);
    }

    @Override
    public void unbind() {
        UserNotifiesAdapter.UserNotifyViewHolder target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.userAvatar = null;
        target.header = null;
        target.headerAdditionalInfo = null;
    }
}
