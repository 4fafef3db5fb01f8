/*
 * Binds one user row's views into the holder's fields, including the thumbnail placeholder
 * drawable, and wires the row click to onItemClick. The constructor runs on the UI thread with the
 * inflated row view. unbind reverses the work and can run only once: a second call finds the
 * target already cleared and throws.
 */
package ir.galvalin.users.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class UsersAdapter$UsersViewHolder_ViewBinding implements Unbinder {
  private UsersAdapter.UsersViewHolder target;

  private View rootView;

  @UiThread
  public UsersAdapter$UsersViewHolder_ViewBinding(final UsersAdapter.UsersViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the row layout. The same view is kept in
    // rootView so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onItemClick'");
    target.root = view;
    rootView = view;
    // The click is debounced, so rapid repeat taps do not call onItemClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bikes = Utils.findRequiredViewAsType(source, R.id.bikes, "field 'bikes'", TextView.class);
    target.removeFromFriends = Utils.findRequiredView(source, R.id.remove_from_friends, "field 'removeFromFriends'");
    target.cancelFriendRequest = Utils.findRequiredView(source, R.id.cancel_friend_request, "field 'cancelFriendRequest'");
    target.addToFriends = Utils.findRequiredView(source, R.id.add_to_friends, "field 'addToFriends'");
    Context context = source.getContext();
    // The drawable is resolved from the row's context, and unbind does not clear it.
    target.thumbnailPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersAdapter.UsersViewHolder target = this.target;
    // A second unbind on the same binding ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.thumbnail = null;
    target.name = null;
    target.bikes = null;
    target.removeFromFriends = null;
    target.cancelFriendRequest = null;
    target.addToFriends = null;

    // The listener is removed so the row view stops calling into a holder whose fields are now
    // null.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
