/*
 * Binds an outgoing-request row's views into its view holder and wires the two buttons to the
 * holder's click methods. The constructor looks up each view by id in the row, and unbind clears
 * those fields and listeners. unbind may run only once per binding.
 */
package ir.galvalin.friends.outcoming.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class OutcomingAdapter$OutcomingViewHolder_ViewBinding implements Unbinder {
  private OutcomingAdapter.OutcomingViewHolder target;

  /**
   * These two button references are kept only so that unbind can detach their click listeners.
   */
  private View view7f0a00e4;

  private View view7f0a0407;

  public OutcomingAdapter$OutcomingViewHolder_ViewBinding(final OutcomingAdapter.OutcomingViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row layout lacks the id. The string names the field in that
    // error.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_friend_request, "field 'cancelFriendRequest' and method 'cancelFriendRequest'");
    target.cancelFriendRequest = view;
    view7f0a00e4 = view;
    // DebouncingOnClickListener lets rapid repeated taps fire the handler only once, so one
    // tap-burst does not send several requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelFriendRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_friend_request, "field 'sendFriendRequest' and method 'sendFriendRequest'");
    target.sendFriendRequest = view;
    view7f0a0407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendFriendRequest();
      }
    });

    Context context = source.getContext();
    // The placeholder drawable is loaded from the row's context each time a holder is bound.
    target.thumbnailPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
  }

  @Override
  public void unbind() {
    OutcomingAdapter.OutcomingViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.thumbnail = null;
    target.name = null;
    target.cancelFriendRequest = null;
    target.sendFriendRequest = null;

    // Detaching the listeners stops the buttons from calling into the released holder.
    view7f0a00e4.setOnClickListener(null);
    view7f0a00e4 = null;
    view7f0a0407.setOnClickListener(null);
    view7f0a0407 = null;
  }
}
