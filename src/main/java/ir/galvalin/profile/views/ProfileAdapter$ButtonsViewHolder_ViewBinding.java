/*
 * Wires the profile's friend and message buttons to a ButtonsViewHolder. The three friend buttons
 * are stored in the holder so its bind can show the right one. Each of the four buttons gets a
 * click listener that calls the matching holder method; the message button is kept only here.
 * unbind clears the holder fields, detaches all four listeners and marks the binding as used, so a
 * second call throws.
 */
package ir.galvalin.profile.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ProfileAdapter$ButtonsViewHolder_ViewBinding implements Unbinder {
  private ProfileAdapter.ButtonsViewHolder target;

  /**
   * These four fields keep the clicked views so unbind can detach their listeners, including the
   * message button, which the holder does not hold.
   */
  private View addToFriendsView;

  private View cancelFriendRequestView;

  private View removeFromFriendsView;

  private View sendMessageView;

  public ProfileAdapter$ButtonsViewHolder_ViewBinding(final ProfileAdapter.ButtonsViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The same view goes into the holder and into this binding. The holder's copy is the one bind
    // shows or hides; this copy serves only unbind.
    view = Utils.findRequiredView(source, R.id.add_to_friends, "field 'addToFriends' and method 'onAddToFriendsClick'");
    target.addToFriends = view;
    addToFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToFriendsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_friend_request, "field 'cancelFriendRequest' and method 'onCancelFriendRequestClick'");
    target.cancelFriendRequest = view;
    cancelFriendRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelFriendRequestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_from_friends, "field 'removeFromFriends' and method 'onRemoveFromFriendsClick'");
    target.removeFromFriends = view;
    removeFromFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveFromFriendsClick();
      }
    });
    // The message button has no holder field, only a click. ButtonsViewHolder.bind never changes
    // its visibility, whatever the friend state.
    view = Utils.findRequiredView(source, R.id.send_message, "method 'onSendMessageClick'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileAdapter.ButtonsViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addToFriends = null;
    target.cancelFriendRequest = null;
    target.removeFromFriends = null;

    addToFriendsView.setOnClickListener(null);
    addToFriendsView = null;
    cancelFriendRequestView.setOnClickListener(null);
    cancelFriendRequestView = null;
    removeFromFriendsView.setOnClickListener(null);
    removeFromFriendsView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}
