/*
 * Shows outgoing friend requests as list rows and reports row taps and button presses to a
 * listener. Item rows use their own layout and holder, and any other view type is passed to the
 * superclass. Each row shows either a cancel or a send button. The button is chosen from the
 * friend's state on bind, and it flips at once on a tap, before the listener sends the request.
 */
package ir.galvalin.friends.outcoming.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Friend;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class OutcomingAdapter extends DefaultRecyclerViewAdapter {
  /**
   * Every callback takes the friend's user id. OutcomingPresenter implements these callbacks
   * through IOutcomingPresenter.
   */
  public interface IEventListener {
    void onFriendClick(String userId);
    void cancelFriendsRequest(String userId);
    void sendFriendsRequest(String userId);
  }

  /**
   * May be null. Every place that calls it checks for null first.
   */
  private final IEventListener eventListener;
  public OutcomingAdapter(List<IBaseAdapterItem> items, int totalCount, IEventListener eventListener) {
    super(items, totalCount);
    this.eventListener = eventListener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Only VIEW_ITEM rows get the outgoing-request layout, and all other types are built by
    // DefaultRecyclerViewAdapter.
    if (viewType != VIEW_ITEM) return super.onCreateViewHolder(parent, viewType);
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View contactView = inflater.inflate(R.layout.item_outcoming, parent, false);
    return new OutcomingViewHolder(contactView);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof OutcomingAdapter.OutcomingViewHolder) {
      final OutcomingAdapter.OutcomingViewHolder holder = (OutcomingAdapter.OutcomingViewHolder)viewHolder;
      // Only OutcomingViewHolder rows reach this cast, because every other holder is bound by the
      // superclass.
      final Friend friend = (Friend)getItems().get(position);

      // friend.getUser() is null when fillUser could not link a user to this friend.
      if (friend.getUser() != null) {
        ImageUtils.loadImage(friend.getUser().getAvatar(), holder.thumbnail, holder.thumbnailPlaceholder, "s");
        holder.name.setText(friend.getUser().getDisplayableName());
      } else {
        holder.thumbnail.setImageDrawable(holder.thumbnailPlaceholder);
        holder.name.setText("");
      }

      // A new listener is set on every bind, so a recycled row reports the friend it now shows.
      // The friend is captured at bind time and not looked up again on click.
      holder.root.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (eventListener != null) eventListener.onFriendClick(friend.getUserId());
        }
      });

      // "friend" shows the cancel button and "not_friend" shows the send button. Any other value
      // leaves the buttons' visibility unchanged.
      switch (friend.getState()) {
        case "friend":
          holder.switchToSentState();
          break;
        case "not_friend":
          holder.switchToCanceledState();
          break;
      }
    } else super.onBindViewHolder(viewHolder, position);
  }

  public class OutcomingViewHolder extends BaseSpannableViewHolder {
    /**
     * The fields are set by OutcomingAdapter$OutcomingViewHolder_ViewBinding. They are protected
     * so that class, in the same package, can assign them.
     */
    @BindDrawable(R.drawable.placeholder_foto) protected Drawable thumbnailPlaceholder;
    @BindView(R.id.root) protected View root;
    @BindView(R.id.thumbnail) protected ImageView thumbnail;
    @BindView(R.id.name) protected TextView name;
    @BindView(R.id.cancel_friend_request) protected View cancelFriendRequest;
    @BindView(R.id.send_friend_request) protected View sendFriendRequest;

    public OutcomingViewHolder(View view) {
      super(view);
    }

    /**
     * The buttons switch before the request is sent, and only when a listener exists and the row
     * has a position. getAdapterPosition gives the current position, so the right friend is used
     * even after the list changes.
     */
    @OnClick(R.id.cancel_friend_request) protected void cancelFriendRequest() {
      if (eventListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
        switchToCanceledState();
        final Friend friend = (Friend)getItems().get(getAdapterPosition());
        eventListener.cancelFriendsRequest(friend.getUserId());
      }
    }

    /**
     * Mirrors cancelFriendRequest: it shows the cancel button first, then asks the listener to
     * send a request for the friend at the current position.
     */
    @OnClick(R.id.send_friend_request) protected void sendFriendRequest() {
      if (eventListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
        switchToSentState();
        final Friend friend = (Friend)getItems().get(getAdapterPosition());
        eventListener.sendFriendsRequest(friend.getUserId());
      }
    }

    /**
     * Canceled state shows only the send button, so the user can ask again.
     */
    public void switchToCanceledState() {
      sendFriendRequest.setVisibility(View.VISIBLE);
      cancelFriendRequest.setVisibility(View.GONE);
    }

    /**
     * Sent state shows only the cancel button.
     */
    public void switchToSentState() {
      cancelFriendRequest.setVisibility(View.VISIBLE);
      sendFriendRequest.setVisibility(View.GONE);
    }
  }
}
