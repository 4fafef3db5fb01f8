/*
 * Fills FriendButtonsViewHolder's four view fields from the item view by id and clears them again
 * on unbind. Utils.findRequiredView fails when an id is missing from the layout and names the
 * field in its message.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class FriendButtonsViewHolder_ViewBinding implements Unbinder {

    private FriendButtonsViewHolder target;

    public FriendButtonsViewHolder_ViewBinding(FriendButtonsViewHolder target, View source) {
        this.target = target;
        target.friendsButtonLayout = Utils.findRequiredView(source, R.id.friends_button_layout, "field 'friendsButtonLayout'");
        target.addToFriendsButton = Utils.findRequiredView(source, R.id.add_to_friends, "field 'addToFriendsButton'");
        target.cancelFriendRequestButton = Utils.findRequiredView(source, R.id.cancel_friend_request, "field 'cancelFriendRequestButton'");
        target.removeFromFriendsButton = Utils.findRequiredView(source, R.id.remove_from_friends, "field 'removeFromFriendsButton'");
    }

    @Override
    public void unbind() {
        // The local copy plus the null check let unbind run once; a second call throws
        // IllegalStateException instead of silently nulling fields again.
        FriendButtonsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.friendsButtonLayout = null;
        target.addToFriendsButton = null;
        target.cancelFriendRequestButton = null;
        target.removeFromFriendsButton = null;
    }
}
