/*
 * Robolectric tests of the clubs screen, opened from the More tab on a 400 by 900 dp screen,
 * against the test server. One test switches the filter through the filter dialog's rows by
 * position and checks the filtered names. It then opens a club, asks to join, and checks the
 * stored membership and the request status on screen. The other test checks the placeholder and
 * add button when the chosen filter leaves no clubs.
 */
package ir.galvalin.clubs;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.clubs.MainScreens.find;
import static ir.galvalin.clubs.MainScreens.list;
import static ir.galvalin.clubs.MainScreens.openMoreEntry;
import static ir.galvalin.clubs.MainScreens.startSignedIn;
import static ir.galvalin.clubs.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.Wait;
import ir.galvalin.club.views.ClubFragment;
import ir.galvalin.clubs.filter.FilterDialog;
import ir.galvalin.clubs.views.ClubsFragment;
import ir.galvalin.main.views.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class ClubsTest {

    @Before
    public void resetServer() {
        // Reset before each test, so a membership added by one test cannot change the counts
        // another expects.
        TestServer.start().store().reset();
    }

    @Test
    public void filterClubsOpenOneAndJoin() throws Exception {
        MainActivity activity = startSignedIn();
        openMoreEntry(activity, R.id.clubs_layout);
        ClubsFragment clubs = waitFor(activity, ClubsFragment.class);
        // Waits for the three unfiltered rows first, so the filtered counts below are compared
        // against a loaded list.
        list(clubs, 3);

        chooseFilter(activity, clubs, 1);
        assertEquals("Is member", ((TextView) clubs.requireView().findViewById(R.id.sort_filter)).getText().toString());
        assertEquals("Berlin Bikers", rowName(list(clubs, 1), 0));

        chooseFilter(activity, clubs, 0);
        RecyclerView list = list(clubs, 3);
        assertEquals("Tehran Riders", rowName(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        ClubFragment club = waitFor(activity, ClubFragment.class);
        // The status button exists only after the club is loaded, so the title is not read before
        // that.
        Wait.waitFor(() -> club.requireView().findViewById(R.id.club_no_status) != null);
        assertEquals("Tehran Riders", ((TextView) club.requireView().findViewById(R.id.toolbar_title)).getText().toString());

        club.requireView().findViewById(R.id.club_no_status).performClick();
        Wait.waitFor(() -> TestServer.start().store().where("members", "uri", "club://1").size() == 2);
        JsonObject membership = TestServer.start().store().where("members", "uri", "club://1").get(1);
        assertEquals("1", membership.get("user_id").getAsString());
        assertEquals("request", membership.get("status").getAsString());
        Wait.waitFor(() -> club.requireView().findViewById(R.id.club_request_status).getVisibility() == View.VISIBLE);
    }

    @Test
    public void noAdministratedClubsShowPlaceholderAndAddButton() throws Exception {
        MainActivity activity = startSignedIn();
        openMoreEntry(activity, R.id.clubs_layout);
        ClubsFragment clubs = waitFor(activity, ClubsFragment.class);
        list(clubs, 3);

        chooseFilter(activity, clubs, 2);
        // Row 2 of the dialog leaves no clubs, so the list waits for zero rows.
        list(clubs, 0);
        assertEquals(View.VISIBLE, clubs.requireView().findViewById(R.id.placeholder).getVisibility());
        assertEquals(clubs.getString(R.string.no_clubs_administrated),
                ((TextView) clubs.requireView().findViewById(R.id.placeholder_text)).getText().toString());
        assertEquals(View.VISIBLE, clubs.requireView().findViewById(R.id.plus).getVisibility());
    }

    private static void chooseFilter(MainActivity activity, ClubsFragment clubs, int row) throws InterruptedException {
        clubs.requireView().findViewById(R.id.sort_filter).performClick();
        // The idle lets the dialog be added before find looks for it; without it find can return
        // null.
        idle(2);
        FilterDialog dialog = find(activity.getSupportFragmentManager(), FilterDialog.class);
        RecyclerView rows = dialog.requireDialog().findViewById(R.id.list);
        // The row position must be laid out in the dialog's list, or
        // findViewHolderForAdapterPosition returns null.
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layout).performClick();
        idle(2);
    }

    private static String rowName(RecyclerView list, int position) {
        // Reads the name of a row that must already be laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }
}
