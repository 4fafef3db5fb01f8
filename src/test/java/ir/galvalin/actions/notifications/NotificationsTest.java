/*
 * Checks the notification flow against the replacement server. A signed-in user's unseen count
 * reaches 2 and the More tab's badge shows. The activities list then loads those rows. After the
 * rows have been on screen for over a second, the server marks them seen, the count drops to 0 and
 * the badge hides. openActivities is the shared way to reach a loaded notifications page.
 */
package ir.galvalin.actions.notifications;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.feed.FeedUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.actions.ActionsPagerFragment;
import ir.galvalin.actions.notifications.views.UserNotifiesFragment;
import ir.galvalin.feed.FeedUi;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.notificationcount.model.NotificationCount;
import ir.galvalin.notificationcount.repository.NotificationCountRepository;
import ir.galvalin.server.Store;
import ir.galvalin.topic.views.TopicFragment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * JUnit makes a new instance for each test, so this runs per test. TestServer returns the same
     * server within the sandbox, which is why the store is reset before each test.
     */
    private final Store store = TestServer.start().store();
    private NotificationCount counts;

    @Before
    public void resetServer() {
        store.reset();
    }

    @Test
    public void moreTabCountsUnseenNotificationsUntilTheListHasShownThem() throws Exception {
        MainActivity main = FeedUi.signedIn("token-rider");
        // Each emitted count is written into the field that the waits below read. The field stays
        // null until the first emission, hence the null check.
        NotificationCountRepository.getInstance().observeNotificationCounts().subscribe(c -> counts = c);
        waitFor(() -> counts != null && counts.userNotificationCount() == 2);
        // The badge is the second child of the tab's parent, beside the tab itself.
        View moreBadge = ((ViewGroup) main.findViewById(R.id.tab_more).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, moreBadge.getVisibility());

        UserNotifiesFragment list = openActivities(main);
        assertEquals(2, list.getAdapter().getItems().size());
        assertEquals("sara commented on your topic Riding in the rain",
                ((TextView) row(list.getRecyclerView(), 0).findViewById(R.id.header)).getText().toString());

        // Rows shown for a second are seen: the server is told and the badge goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // The 1200 ms moved on above passes the one-second mark with room to spare. waitFor then
        // keeps stepping until the count fetched from the server falls to 0.
        waitFor(() -> counts.userNotificationCount() == 0);
        // This reads the server's data, not the screen: every notification addressed to user id 1
        // must now have is_seen "y".
        assertTrue(store.where("user_notifies", "to_user_id", "1").stream().allMatch(n -> "y".equals(Store.str(n, "is_seen"))));
        waitFor(() -> moreBadge.getVisibility() == View.GONE);

        // A row opens what it is about.
        row(list.getRecyclerView(), 0).findViewById(R.id.root).performClick();
        waitFor(() -> main.getActiveBottomItem() instanceof TopicFragment);
        assertEquals("topic://503", ((TopicFragment) main.getActiveBottomItem()).getObjectUri());
    }

    /** More, Activities: the notifications page, once its list is loaded. */
    public static UserNotifiesFragment openActivities(MainActivity main) throws Exception {
        main.findViewById(R.id.tab_more).performClick();
        // Two steps (100 ms) let the More page lay out before its activities row is clicked.
        idle(2);
        main.findViewById(R.id.activities_layout).performClick();
        // Returning null keeps waitFor stepping. The page counts only once it is the pager's
        // visible page and its adapter is set, so callers can read rows at once.
        return waitFor(() -> {
            Object page = main.getActiveBottomItem() instanceof ActionsPagerFragment
                    ? ((ActionsPagerFragment) main.getActiveBottomItem()).getVisibleFragment() : null;
            return page instanceof UserNotifiesFragment && ((UserNotifiesFragment) page).getAdapter() != null
                    ? (UserNotifiesFragment) page : null;
        });
    }
}
