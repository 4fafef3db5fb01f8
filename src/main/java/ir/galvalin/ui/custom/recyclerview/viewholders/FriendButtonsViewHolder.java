/*
 * Shows add, cancel-request and remove friend buttons for one user row and keeps exactly one of
 * them visible. bindFriendsButtons first hides the whole layout when the user is the signed-in
 * user from Preferences. It then picks the visible button from the user's friend-state string and
 * finally wires the click listeners. Every click reports the user URI to the IEventListener. Only
 * in MAIN mode does the holder also swap buttons and write the new state into the User object
 * itself, so rebinding the same object later shows the updated state.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Preferences;
import ir.galvalin.ui.mvp.view.IBaseActivity;

public class FriendButtonsViewHolder extends BaseSpannableViewHolder {
    @BindView(R.id.friends_button_layout) protected View friendsButtonLayout;
    @BindView(R.id.add_to_friends) protected View addToFriendsButton;
    @BindView(R.id.cancel_friend_request) protected View cancelFriendRequestButton;
    @BindView(R.id.remove_from_friends) protected View removeFromFriendsButton;
    /**
     * Receives every button click as a user URI; the holder never performs the friend request
     * itself.
     */
    private final IEventListener eventListener;
    /**
     * Decides whether a click also updates the buttons and the stored state locally (MAIN) or only
     * notifies the listener.
     */
    private final IBaseActivity.Mode mode;

    public FriendButtonsViewHolder(View itemView, IEventListener eventListener, IBaseActivity.Mode mode) {
        super(itemView);
        this.eventListener = eventListener;
        this.mode = mode;
    }

    public void bindFriendsButtons(User user) {
        // The user's URI is the receiver of equals, so it must not be null.
        friendsButtonLayout.setVisibility(user.getUri().equals(Preferences.loadUserUri()) ? View.GONE : View.VISIBLE);
        bindState(user.getFlags().getFriendState());
        bindOnClickEvents(user);
    }

    /**
     * "in_request" shows the same add button as "not_friend", and pressing it in that state makes
     * the user a friend. Any other string leaves the visibilities from the row's previous binding.
     * A null state throws NullPointerException from the string switch.
     */
    private void bindState(String state) {
        switch (state) {
            case "not_friend":
            case "in_request":
                switchToNotFriendState();
                break;
            case "out_request":
                switchToOutRequestState();
                break;
            case "friend":
                switchToFriendState();
                break;
        }
    }

    /**
     * Each listener captures this User, so rebinding a recycled holder replaces them with
     * listeners for the new user.
     */
    private void bindOnClickEvents(User user) {
        addToFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onAddFriendClick(user.getUri());
                // Outside MAIN mode only the listener call above happens; the buttons and the
                // stored state stay unchanged.
                if (mode.equals(IBaseActivity.Mode.MAIN)) {
                    // For "not_friend" the cancel button appears and the state becomes
                    // "out_request". For "in_request" the remove button appears and the state
                    // becomes "friend". Other states change nothing here.
                    switch (user.getFlags().getFriendState()) {
                        case "not_friend":
                            switchToOutRequestState();
                            user.getFlags().setFriendState("out_request");
                            break;
                        case "in_request":
                            switchToFriendState();
                            user.getFlags().setFriendState("friend");
                            break;
                    }
                }
            }
        });
        cancelFriendRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onRemoveFriendClick(user.getUri());
                if (mode.equals(IBaseActivity.Mode.MAIN)) {
                    switchToNotFriendState();
                    user.getFlags().setFriendState("not_friend");
                }
            }
        });
        removeFromFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onRemoveFriendClick(user.getUri());
                if (mode.equals(IBaseActivity.Mode.MAIN)) {
                    switchToNotFriendState();
                    // This records "in_request" behind the add button, so the next add click takes
                    // the in_request branch and goes straight to "friend".
                    user.getFlags().setFriendState("in_request");
                }
            }
        });

    }

    /**
     * Each switch method sets all three buttons, so no visibility left over from an earlier
     * binding survives.
     */
    private void switchToNotFriendState() {
        cancelFriendRequestButton.setVisibility(View.GONE);
        removeFromFriendsButton.setVisibility(View.GONE);
        addToFriendsButton.setVisibility(View.VISIBLE);
    }

    private void switchToOutRequestState() {
        removeFromFriendsButton.setVisibility(View.GONE);
        addToFriendsButton.setVisibility(View.GONE);
        cancelFriendRequestButton.setVisibility(View.VISIBLE);
    }

    private void switchToFriendState() {
        cancelFriendRequestButton.setVisibility(View.GONE);
        addToFriendsButton.setVisibility(View.GONE);
        removeFromFriendsButton.setVisibility(View.VISIBLE);
    }

    public interface IEventListener {

        void onAddFriendClick(String userUri);

        void onRemoveFriendClick(String userUri);
    }
}
