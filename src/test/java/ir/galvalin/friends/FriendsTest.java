/*
 * Robolectric tests of friendships. They cover sending a request from a user's friends list and
 * accepting it as the other user, a request to a user with no profile, and removing and re-adding
 * a friend, both with and without the server. A user is signed in by saving a token and user URI
 * and then building MainActivity directly. The friends pages are reached through More and then
 * Friends. Pager page 0 holds friends, page 1 incoming and page 2 outgoing requests. Results are
 * checked on the rows' buttons and on the friendships table of the server's store.
 */
package ir.galvalin.friends;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Preferences;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.feed.FeedUi;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.friends.friends.views.FriendsFragment;
import ir.galvalin.friends.incoming.views.IncomingFragment;
import ir.galvalin.friends.outcoming.view.OutcomingFragment;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.server.Store;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.users.views.UsersFragment;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * JUnit builds a new instance for each test, so the server is fetched once per test. Each test
     * then resets the store itself.
     */
    private final Store store = TestServer.start().store();

    @Test
    public void requestSentFromUsersListIsAcceptedInIncoming() throws Exception {
        store.reset();
        MainActivity rider = signIn("token-rider", "user://1");
        // Sara's friends, as her profile opens them (BaseMainFragment.goToFriends): max is one.
        UsersFragment saraFriends = UsersFragment.getInstance("user://2", UsersFragment.USERS_FRIENDS);
        rider.addBottomItem(saraFriends);
        // Two friends must have loaded before the rows can be searched.
        waitFor(() -> rows(saraFriends) == 2);
        RecyclerView users = saraFriends.getRecyclerView();
        // The row to click is picked by user id "3", not by its place in the list.
        for (int i = 0; i < 2; i++) {
            if (((User) ((DefaultRecyclerViewAdapter) users.getAdapter()).getItems().get(i)).getUserId().equals("3")) {
                users.getChildAt(i).findViewById(R.id.add_to_friends).performClick();
            }
        }
        waitFor(() -> friendship("1", "3") != null);
        // A fresh request is stored with the state "request" from user 1 to user 3.
        assertEquals("request", Store.str(friendship("1", "3"), "state"));
        // The rider's sent request: it can be cancelled, not sent again.
        FriendsPagerFragment riderFriends = openFriends(rider);
        riderFriends.pager.setCurrentItem(2);
        OutcomingFragment outgoing = (OutcomingFragment) riderFriends.getVisibleFragment();
        waitFor(() -> rows(outgoing) == 1);
        // A request already sent shows no button to send it again.
        assertEquals(View.GONE, outgoing.getRecyclerView().getChildAt(0).findViewById(R.id.send_friend_request).getVisibility());

        // Saving another token and URI makes the new main screen act as user 3, who received the
        // request.
        MainActivity max = signIn("token-max", "user://3");
        FriendsPagerFragment friends = openFriends(max);
        friends.pager.setCurrentItem(1);
        IncomingFragment incoming = (IncomingFragment) friends.getVisibleFragment();
        waitFor(() -> rows(incoming) == 1);
        View row = incoming.getRecyclerView().getChildAt(0);
        row.findViewById(R.id.add_to_friends).performClick();
        // Accepting the request turns the same row's state into "friend".
        waitFor(() -> "friend".equals(Store.str(friendship("1", "3"), "state")));
        // Once accepted, the row no longer offers to decline.
        assertEquals(View.GONE, row.findViewById(R.id.decline_friend_request).getVisibility());
    }

    @Test
    public void sentRequestToAUserWithoutProfileIsListed() throws Exception {
        store.reset();
        JsonObject request = new JsonObject();
        request.addProperty("user_id", "1");
        request.addProperty("friend_user_id", "99"); // no such user: the row has no user to show
        request.addProperty("state", "request");
        store.table("friendships").add(request);
        FriendsPagerFragment friends = openFriends(signIn("token-rider", "user://1"));
        friends.pager.setCurrentItem(2);
        OutcomingFragment outgoing = (OutcomingFragment) friends.getVisibleFragment();
        waitFor(() -> rows(outgoing) == 1);
        // The row's text is checked only after the looper has run, so anything bound late is
        // already in place.
        idle(1);
        // With no user behind the request, the row's name is left empty.
        assertEquals("", ((TextView) outgoing.getRecyclerView().getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void friendRemovedWithoutServerStaysAFriend() throws Exception {
        store.reset();
        MainActivity rider = signIn("token-rider", "user://1");
        FriendsFragment friends = (FriendsFragment) openFriends(rider).getVisibleFragment();
        waitFor(() -> rows(friends) == 1);
        friends.getRecyclerView().getChildAt(0).findViewById(R.id.remove_from_friends).performClick();
        rider.getSupportFragmentManager().executePendingTransactions();
        DoubleMenuItemDialog menu = (DoubleMenuItemDialog) rider.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DoubleMenuItemDialog).findFirst().get();
        // The server stops after the menu is shown, so only the removal request fails.
        TestServer.stop();
        try {
            // The second menu item removes the friend, as the next test also relies on.
            menu.requireDialog().findViewById(R.id.menu_item2).performClick();
            idle(10);
        } finally {
            TestServer.start();
        }
        // The row is laid out again to read its state after the failed removal.
        View row = FeedUi.row(friends.getRecyclerView(), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.remove_from_friends).getVisibility());
        // The failed removal must leave the row showing the friend's remove button, not the add
        // button.
        assertEquals(View.GONE, row.findViewById(R.id.add_to_friends).getVisibility());
    }

    @Test
    public void friendAddedBackStillShowsAsAFriendWhenThePageComesBack() throws Exception {
        store.reset();
        MainActivity rider = signIn("token-rider", "user://1");
        FriendsPagerFragment pages = openFriends(rider);
        FriendsFragment friends = (FriendsFragment) pages.getVisibleFragment();
        waitFor(() -> rows(friends) == 1);
        friends.getRecyclerView().getChildAt(0).findViewById(R.id.remove_from_friends).performClick();
        rider.getSupportFragmentManager().executePendingTransactions();
        ((DoubleMenuItemDialog) rider.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DoubleMenuItemDialog).findFirst().get())
                .requireDialog().findViewById(R.id.menu_item2).performClick();
        // A removal that succeeds swaps the row to its add button.
        waitFor(() -> FeedUi.row(friends.getRecyclerView(), 0).findViewById(R.id.add_to_friends).getVisibility() == View.VISIBLE);
        FeedUi.row(friends.getRecyclerView(), 0).findViewById(R.id.add_to_friends).performClick();
        // Re-adding is checked on the friendship stored from user 2 to user 1.
        waitFor(() -> "friend".equals(Store.str(friendship("2", "1"), "state")));
        // Swiped to the outgoing page and back: the friends page's view is dropped, then its rows
        // are bound again.
        for (int page : new int[] {1, 2, 1, 0}) {
            pages.pager.setCurrentItem(page);
            idle(1);
        }
        View row = FeedUi.row(friends.getRecyclerView(), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.remove_from_friends).getVisibility());
        // The row must still show the re-added friend after its view has been rebuilt.
        assertEquals(View.GONE, row.findViewById(R.id.add_to_friends).getVisibility());
    }

    /** More, friends. */
    private static FriendsPagerFragment openFriends(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.tab_more).performClick();
        idle(1);
        main.findViewById(R.id.friends_layout).performClick();
        idle(1);
        // After the friends entry is clicked, the active bottom item is the friends pager.
        return (FriendsPagerFragment) main.getActiveBottomItem();
    }

    private JsonObject friendship(String from, String to) {
        // Returns the first friendship from one user to the other, or null if none exists. Callers
        // can therefore wait on it.
        return store.where("friendships", "user_id", from).stream()
                .filter(f -> to.equals(Store.str(f, "friend_user_id"))).findFirst().orElse(null);
    }

    /** The items of the fragment's list; 0 before it has a view and an adapter. */
    public static int rows(BaseMainFragment<?, ?> fragment) {
        RecyclerView list = fragment.getRecyclerView();
        // Returning 0 in place of failing lets waitFor poll before the list exists.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static MainActivity signIn(String token, String userUri) throws InterruptedException {
        Preferences.saveAccessToken(token);
        Preferences.saveUserUri(userUri);
        // Built with no intent, so the main screen opens straight from the saved session, with no
        // splash first.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        return activity;
    }
}
