/*
 * Binds an IncomingViewHolder to its row layout. Root, thumbnail and name are looked up. The
 * accept and decline views are stored on the holder and get debouncing click listeners that call
 * the holder's acceptFriendRequest and declineFriendRequest. The placeholder drawable is loaded
 * for the row. unbind nulls the view fields and removes both listeners, but leaves the drawable
 * set.
 */
package ir.galvalin.friends.incoming.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class IncomingAdapter$IncomingViewHolder_ViewBinding implements Unbinder {
  private IncomingAdapter.IncomingViewHolder target;

  private View addToFriendsView;

  private View declineFriendRequestView;

  public IncomingAdapter$IncomingViewHolder_ViewBinding(final IncomingAdapter.IncomingViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // This view is both a holder field and a click target, so it is kept twice: on the holder for
    // visibility changes, and here so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.add_to_friends, "field 'addToFriends' and method 'acceptFriendRequest'");
    target.addToFriends = view;
    addToFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptFriendRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.decline_friend_request, "field 'declineFriendRequest' and method 'declineFriendRequest'");
    target.declineFriendRequest = view;
    declineFriendRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.declineFriendRequest();
      }
    });

    Context context = source.getContext();
    // ContextCompat.getDrawable resolves the drawable with the context's theme on every API level.
    target.thumbnailPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
  }

  @Override
  public void unbind() {
    IncomingAdapter.IncomingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.thumbnail = null;
    target.name = null;
    target.addToFriends = null;
    target.declineFriendRequest = null;

    addToFriendsView.setOnClickListener(null);
    addToFriendsView = null;
    declineFriendRequestView.setOnClickListener(null);
    declineFriendRequestView = null;
  }
}
