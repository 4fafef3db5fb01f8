/*
 * Shows friend rows in a RecyclerView on top of a base adapter that handles the other view types.
 * Each bound row shows the user's avatar and name, or a placeholder and a blank name when no user
 * is linked. It shows either the remove or the add button, chosen by the friend's state string. A
 * row tap opens the friend, and the remove button asks the listener to confirm. The add button
 * updates the row and the Friend at once, then asks the listener to send the request.
 * changeFriendState lets the screen set a row's state later and rebind that row.
 */
package ir.galvalin.friends.friends.views;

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

public class FriendsAdapter extends DefaultRecyclerViewAdapter {

    /**
     * May be null; every use checks it first, so rows then ignore clicks.
     */
    private final IEventListener eventListener;

    public interface IEventListener{

        void onFriendClick(String idFriend);

        void removeFromFriends(String idFriend, int position);

        void addToFriends(String idFriend);

    }


    public FriendsAdapter(List<IBaseAdapterItem> items, int allItemCount, IEventListener eventListener) {
        super(items, allItemCount);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only VIEW_ITEM gets a friend row; every other view type is built by the base adapter.
        switch (viewType) {
            case VIEW_ITEM:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.item_friends, parent, false);
                return new FriendViewHolder(view);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FriendViewHolder) {
            final FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
            // Items at friend-row positions must be Friend objects. The user is null when fillUser
            // could not link one to this friend.
            final Friend friend = (Friend) getItems().get(position);

            String avatarSize = "s";
            if (friend.getUser() != null) {
                ImageUtils.loadImage(friend.getUser().getAvatar(), friendViewHolder.thumbnail, friendViewHolder.thumbnailPlaceholder, avatarSize);

                friendViewHolder.name.setText(friend.getUser().getDisplayableName());
            } else {
                friendViewHolder.thumbnail.setImageDrawable(friendViewHolder.thumbnailPlaceholder);
                friendViewHolder.name.setText("");
            }

            // A new listener is set on each bind so it captures the Friend now at this position,
            // not one from an earlier bind of a reused holder.
            friendViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null)
                        eventListener.onFriendClick(friend.getUserId());
                }
            });

            // States other than friend and not_friend match no case and leave both buttons as the
            // recycled holder last had them.
            switch (friend.getState()){
                case "friend":
                    friendViewHolder.switchToFriendState(); break;
                case "not_friend":
                    friendViewHolder.switchToNotFriendState(); break;
            }

        }
        else
            super.onBindViewHolder(holder, position);
    }

    /**
     * Sets the state on the item at this position and rebinds that row, which shows the matching
     * button; the position must index a Friend in the items.
     */
    public void changeFriendState(String state, int position){
        ((Friend) getItems().get(position)).setState(state);
        notifyItemChanged(position);
    }

    public class FriendViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected View root;

        @BindView(R.id.thumbnail)
        protected ImageView thumbnail;

        @BindDrawable(R.drawable.placeholder_foto)
        protected Drawable thumbnailPlaceholder;

        @BindView(R.id.name)
        protected TextView name;

        @BindView(R.id.remove_from_friends)
        protected View removeFromFriends;

        @BindView(R.id.add_to_friends)
        protected View addToFriends;

        public FriendViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick({R.id.remove_from_friends})
        protected void removeFromFriends() {
            // NO_POSITION means the holder is not tied to an adapter item at the moment, so the
            // click is dropped.
            if(eventListener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                final Friend friend = (Friend) getItems().get(getAdapterPosition());
                eventListener.removeFromFriends(friend.getUserId(), getAdapterPosition());
            }
        }

        @OnClick({R.id.add_to_friends})
        protected void addToFriends(){
            if(eventListener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                // The Friend's state changes with the buttons, so a later rebind keeps them; a
                // failed request reloads the list.
                switchToFriendState();
                final Friend friend = (Friend) getItems().get(getAdapterPosition());
                friend.setState(Friend.FRIEND);
                eventListener.addToFriends(friend.getUserId());
            }
        }

        public void switchToNotFriendState(){
                addToFriends.setVisibility(View.VISIBLE);
                removeFromFriends.setVisibility(View.GONE);
        }

        public void switchToFriendState(){
                removeFromFriends.setVisibility(View.VISIBLE);
                addToFriends.setVisibility(View.GONE);
        }
    }
}
