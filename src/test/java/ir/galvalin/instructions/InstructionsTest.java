/*
 * Robolectric tests of the instructions pager, fed by the test server's instructions table. They
 * cover reaching it from a new user's Activities list and the switch from the next button to
 * got-it on the last page. They also cover a table trimmed to one page and the error screen with
 * its retry when the server is down. Each test polls until the pager's adapter holds as many pages
 * as the server returned, three from the seed or one after trimming, because the pages load
 * asynchronously.
 */
package ir.galvalin.instructions;

import static ir.galvalin.actions.notifications.NotificationsTest.openActivities;
import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.enter.Steps.click;
import static ir.galvalin.enter.Steps.row;
import static ir.galvalin.enter.Steps.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.actions.notifications.views.UserNotifiesFragment;
import ir.galvalin.app.Preferences;
import ir.galvalin.feed.FeedUi;
import ir.galvalin.instructions.views.InstructionsActivity;
import ir.galvalin.main.views.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    /** A new user finds the instructions' notice in More, Activities; its row opens them. */
    @Test
    public void newUserPagesThroughTheInstructionsFromActivities() throws Exception {
        TestServer.start().store().reset();
        // Creates a fresh account, so the Activities list holds the notice for new users at row 0.
        signUp();
        // The app opened again from the launcher, with the new session.
        MainActivity main = FeedUi.signedIn(Preferences.loadAccessToken());
        UserNotifiesFragment list = openActivities(main);
        click(row(list.getRecyclerView(), 0).findViewById(R.id.root));

        // The row's click only records the start, so the instructions screen is built from the
        // intent main started.
        InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = instructions.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        TextView next = instructions.findViewById(R.id.next_page);
        TextView gotIt = instructions.findViewById(R.id.got_it);
        // On the first of three pages only next is shown; got-it stays hidden until the last page.
        assertEquals("Next", next.getText().toString());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, gotIt.getVisibility());
        assertEquals("Close", ((TextView) instructions.findViewById(R.id.close)).getText().toString());
        click(next);
        click(next);
        // Two taps move from index 0 to index 2, the last of three pages, where next hides and
        // got-it appears.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, gotIt.getVisibility());
        assertEquals("Got it", gotIt.getText().toString());
        click(gotIt);
        assertTrue(instructions.isFinishing());
    }

    /** Instructions of one page: that page is the last, so got-it shows instead of next. */
    @Test
    public void aSinglePageShowsGotIt() throws Exception {
        TestServer.start().store().reset();
        // Keeps only page 1, so the first page is also the last.
        TestServer.start().store().table("instructions").removeIf(page -> page.get("page").getAsInt() > 1);
        // No sign-up here, so a stored token stands in for the session the screen's request needs.
        Preferences.saveAccessToken("token-rider");
        InstructionsActivity instructions = Robolectric.setupActivity(InstructionsActivity.class);
        ViewPager pager = instructions.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // On a single page the last-page rule applies at once: next is hidden and got-it shows.
        assertEquals(View.GONE, instructions.findViewById(R.id.next_page).getVisibility());
        assertEquals(View.VISIBLE, instructions.findViewById(R.id.got_it).getVisibility());
    }

    @Test
    public void withoutServerTheScreenSaysSoAndRetries() throws Exception {
        Preferences.saveAccessToken("token-rider");
        // Declared outside try so the screen stays usable after finally restarts the server.
        InstructionsActivity instructions;
        TestServer.stop();
        try {
            instructions = Robolectric.setupActivity(InstructionsActivity.class);
            View error = instructions.findViewById(R.id.data_load_error_layout);
            // The load fails asynchronously, so the test polls for the error layout rather than
            // checking it right after setup.
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(instructions.getString(R.string.no_server_connection),
                    ((TextView) instructions.findViewById(R.id.data_load_error_text)).getText().toString());
        } finally {
            TestServer.start();
        }
        // With the server back, the update button reloads, and the pager fills with all three
        // seeded pages.
        click(instructions.findViewById(R.id.data_load_error_update));
        ViewPager pager = instructions.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    }
}
