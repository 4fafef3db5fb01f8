/*
 * Renders each incoming friend request as a row with avatar, name, and accept and decline buttons,
 * and leaves other view types to the base adapter. Binding loads the user's avatar and name, wires
 * the row click to the listener and sets button visibility from the Friend's state. A click on
 * accept or decline first changes the row's Friend state and buttons, then tells the listener,
 * which reloads the list if the request fails.
 */
package ir.galvalin.friends.incoming.views;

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

/**
 * Lists incoming friend requests. A pending request shows accept and decline; an accepted one
 * shows neither; a declined one can still be accepted.
 */
public class IncomingAdapter extends DefaultRecyclerViewAdapter {
    public interface IEventListener {
        void onFriendClick(String userId);

        void acceptFriendsRequest(String userId);

        void declineFriendsRequest(String userId);
    }

    /**
     * May be null, in which case row clicks and both buttons do nothing.
     */
    private final IEventListener eventListener;

    public IncomingAdapter(List<IBaseAdapterItem> items, int totalCount, IEventListener eventListener) {
        super(items, totalCount);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 is a request row; every other type is built by the base adapter.
        if (viewType != VIEW_ITEM) return super.onCreateViewHolder(parent, viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_incoming, parent, false);
        return new IncomingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof IncomingViewHolder) {
            final IncomingViewHolder holder = (IncomingViewHolder) viewHolder;
            // The row's Friend is captured on each bind, so the root listener set below reports
            // the user of the current binding.
            final Friend friend = (Friend) getItems().get(position);

            // friend.getUser() is null when fillUser could not link a user to this friend.
            if (friend.getUser() != null) {
                ImageUtils.loadImage(friend.getUser().getAvatar(), holder.thumbnail, holder.thumbnailPlaceholder, "s");
                holder.name.setText(friend.getUser().getDisplayableName());
            } else {
                holder.thumbnail.setImageDrawable(holder.thumbnailPlaceholder);
                holder.name.setText("");
            }

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eventListener != null) eventListener.onFriendClick(friend.getUserId());
                }
            });

            holder.bindState(friend.getState());
        } else super.onBindViewHolder(viewHolder, position);
    }

    /**
     * An inner class, so it reads the adapter's items and eventListener directly.
     */
    public class IncomingViewHolder extends BaseSpannableViewHolder {
        @BindDrawable(R.drawable.placeholder_foto) protected Drawable thumbnailPlaceholder;
        @BindView(R.id.root) protected View root;
        @BindView(R.id.thumbnail) protected ImageView thumbnail;
        @BindView(R.id.name) protected TextView name;
        @BindView(R.id.add_to_friends) protected View addToFriends;
        @BindView(R.id.decline_friend_request) protected View declineFriendRequest;

        public IncomingViewHolder(View view) {
            super(view);
        }

        /**
         * The new state is stored in the row's Friend, so a rebind shows the same buttons.
         */
        @OnClick(R.id.add_to_friends) protected void acceptFriendRequest() {
            // NO_POSITION means the holder has no current row, for example while it is being
            // removed, so the click is ignored.
            if (eventListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                final Friend friend = (Friend) getItems().get(getAdapterPosition());
                // The state is set before the listener call, so a later failed request leaves
                // FRIEND in place until getData rebuilds the list.
                friend.setState(Friend.FRIEND);
                bindState(Friend.FRIEND);
                eventListener.acceptFriendsRequest(friend.getUserId());
            }
        }

        @OnClick(R.id.decline_friend_request) protected void declineFriendRequest() {
            if (eventListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                final Friend friend = (Friend) getItems().get(getAdapterPosition());
                // Sets NOT_FRIEND, which hides decline but keeps accept visible.
                friend.setState(Friend.NOT_FRIEND);
                bindState(Friend.NOT_FRIEND);
                eventListener.declineFriendsRequest(friend.getUserId());
            }
        }

        /**
         * Example: IN_REQUEST shows both buttons, FRIEND hides both, and NOT_FRIEND shows accept
         * only, so a declined request can still be accepted. Any other state, null included, also
         * shows accept only.
         */
        private void bindState(String state) {
            addToFriends.setVisibility(Friend.FRIEND.equals(state) ? View.GONE : View.VISIBLE);
            declineFriendRequest.setVisibility(Friend.IN_REQUEST.equals(state) ? View.VISIBLE : View.GONE);
        }
    }
}
