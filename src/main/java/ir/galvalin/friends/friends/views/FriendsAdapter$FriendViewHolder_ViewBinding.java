/*
 * Wires a friend row to its holder. It looks up the required child views, stores them in the
 * holder's fields and loads the placeholder drawable. It also sets debounced click listeners that
 * call the holder's add and remove methods. unbind reverses this and may run only once.
 */
package ir.galvalin.friends.friends.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class FriendsAdapter$FriendViewHolder_ViewBinding implements Unbinder {
  private FriendsAdapter.FriendViewHolder target;

  private View removeFromFriendsView;

  private View addToFriendsView;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here with an exception
   * rather than later when a field is used.
   */
  public FriendsAdapter$FriendViewHolder_ViewBinding(final FriendsAdapter.FriendViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remove_from_friends, "field 'removeFromFriends' and method 'removeFromFriends'");
    target.removeFromFriends = view;
    // The clickable views are also kept here so unbind can still clear their listeners after the
    // holder's fields are nulled.
    removeFromFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeFromFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_friends, "field 'addToFriends' and method 'addToFriends'");
    target.addToFriends = view;
    addToFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToFriends();
      }
    });
    target.thumbnailPlaceholder = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_foto);
  }

  @Override
  public void unbind() {
    FriendsAdapter.FriendViewHolder target = this.target;
    // Clearing the target first makes any second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.thumbnail = null;
    target.name = null;
    target.removeFromFriends = null;
    target.addToFriends = null;

    removeFromFriendsView.setOnClickListener(null);
    removeFromFriendsView = null;
    addToFriendsView.setOnClickListener(null);
    addToFriendsView = null;
  }
}
