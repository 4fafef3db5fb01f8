/*
 * Recycler adapter that shows users as rows with an avatar, a name, bikes and friend action
 * buttons, and reports a row tap as the user's id. onCreateViewHolder builds a UsersViewHolder for
 * VIEW_ITEM and leaves every other view type to the base adapter. onBindViewHolder casts the item
 * at that position to User and fills the row. The listener and mode given to the constructor are
 * shared by every row holder, and each holder passes them on to its FriendButtonsViewHolder.
 */
package ir.galvalin.users.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.User;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.FriendButtonsViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class UsersAdapter extends DefaultRecyclerViewAdapter {
    /**
     * Because this extends the friend-button listener, one object handles both the friend actions
     * and the row taps.
     */
    public interface IEventListener extends FriendButtonsViewHolder.IEventListener {
        void onUserClick(String userId);
    }

    private final IEventListener eventListener;
    private final IBaseActivity.Mode mode;

    protected class UsersViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.thumbnail)
        protected ImageView thumbnail;
        @BindDrawable(R.drawable.placeholder_foto)
        protected Drawable thumbnailPlaceholder;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.bikes)
        protected TextView bikes;
        @BindView(R.id.remove_from_friends)
        protected View removeFromFriends;
        @BindView(R.id.cancel_friend_request)
        protected View cancelFriendRequest;
        @BindView(R.id.add_to_friends)
        protected View addToFriends;

        private final FriendButtonsViewHolder friendButtonsViewHolder;

        public UsersViewHolder(View view, IBaseActivity.Mode mode) {
            super(view);
            // The friend buttons are handled by FriendButtonsViewHolder, which is built over the
            // same row view with the adapter's listener and the given mode.
            friendButtonsViewHolder = new FriendButtonsViewHolder(view, eventListener, mode);
        }

        @OnClick(R.id.root)
        protected void onItemClick() {
            if (eventListener != null) {
                int adapterPosition = getAdapterPosition();
                // getAdapterPosition is negative (NO_POSITION) while the holder has no valid
                // position, so a tap at that moment is dropped instead of indexing the list with
                // -1.
                if (adapterPosition >= 0) {
                    // Every item of the item view type is expected to be a User, and the cast
                    // fails for anything else.
                    User user = (User) getItems().get(adapterPosition);
                    eventListener.onUserClick(user.getUserId());
                }
            }
        }

        /**
         * This fills every view in the row, so a recycled holder shows no data left over from its
         * earlier user.
         */
        private void bind(User user) {
            friendButtonsViewHolder.bindFriendsButtons(user);

            ImageUtils.loadImage(user.getAvatar(), thumbnail, thumbnailPlaceholder, "s");
            name.setText(user.getDisplayableName());
            bikes.setText(user.getBikesListString());
        }
    }

    /**
     * items and count go to the base adapter. If eventListener is null, onItemClick drops row
     * taps.
     */
    public UsersAdapter(List<IBaseAdapterItem> items, int count, IEventListener eventListener, IBaseActivity.Mode mode) {
        super(items, count);
        this.eventListener = eventListener;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only VIEW_ITEM gets the user row layout. Any other type, such as an extra list entry
        // added by the base class, is created by super.
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_users, parent, false);
            return new UsersViewHolder(itemView, mode);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The check is on the holder's class rather than on the view type, so base-class holders
        // fall through to super.
        if (holder instanceof UsersViewHolder) {
            ((UsersViewHolder) holder).bind((User) getItems().get(position));
        } else super.onBindViewHolder(holder, position);
    }

}
