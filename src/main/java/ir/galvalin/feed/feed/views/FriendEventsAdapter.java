/*
 * Shows users as friend cards in a horizontal feed list. The adapter passes its listener and
 * display mode to each holder; the base holder draws the friend buttons, while this holder fills
 * the name, avatar and common friends count and sends card taps back to the same listener with the
 * user's uri.
 */
package ir.galvalin.feed.feed.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.viewholders.FriendButtonsViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class FriendEventsAdapter extends RecyclerView.Adapter<FriendEventsAdapter.ViewHolder> {

    private final IEventListener eventListener;
    /**
     * Handed to every holder so the base friend buttons can draw for this mode.
     */
    private final IBaseActivity.Mode mode;
    private final List<User> items;

    public FriendEventsAdapter(List<User> items, IEventListener eventListener, IBaseActivity.Mode mode) {

        this.items = items;
        this.eventListener = eventListener;
        this.mode = mode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_friend_card, parent, false);

        return new ViewHolder(view, eventListener, mode);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * Adds card taps to the friend button events, so one listener serves both.
     */
    public interface IEventListener extends FriendButtonsViewHolder.IEventListener {

        void onFriendCardClick(String uri);
    }

    public class ViewHolder extends FriendButtonsViewHolder {

        @BindView(R.id.friend_card)
        protected View friendCard;

        @BindView(R.id.user_avatar)
        protected ImageView userAvatar;

        @BindView(R.id.common_friends_count)
        protected TextView commonFriendsCount;

        @BindView(R.id.user_name)
        protected TextView userName;

        public ViewHolder(View view, FriendButtonsViewHolder.IEventListener eventListener, IBaseActivity.Mode mode) {

            super(view, eventListener, mode);
        }


        /**
         * Runs on every bind, so each view, the click listener included, is overwritten for the
         * new user and nothing from a recycled row is left.
         */
        private void bind(User user) {

            bindFriendsButtons(user);

            userName.setText(user.getDisplayableName());

            int commonFriendsCountInt = user.getCounters().getCommonFriend();

            // A count of 0 hides the text, though it is still set; a count of 3 shows it in the
            // plural form the resources give for 3. The count is passed twice, once to choose the
            // form and once to fill it.
            commonFriendsCount.setVisibility((commonFriendsCountInt > 0) ? View.VISIBLE : View.GONE);
            commonFriendsCount.setText(Application.getContext().getResources().getQuantityString(R.plurals.pl_common_friends_count, commonFriendsCountInt, commonFriendsCountInt));

            ImageUtils.loadImage(user.getAvatar(), userAvatar, "h");

            friendCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FriendEventsAdapter.this.eventListener.onFriendCardClick(user.getUri());
                }
            });
        }
    }
}
