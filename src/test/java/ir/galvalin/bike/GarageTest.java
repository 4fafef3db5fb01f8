/*
 * Adds a bike to the garage through the edit screen and its three search pickers, then comments on
 * it. The tests also check the error path, the recreation of the year dialog and of the comments
 * page, and a search that must not depend on the popular list. All run against the replacement
 * server, reset before each test. pick carries out one picker round: it clicks a row on the edit
 * screen, builds the search screen from the recorded intent, clicks a name there and feeds its
 * result back. One test swaps a server route for the length of a search and puts it back.
 */
package ir.galvalin.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ir.galvalin.enter.Steps.click;
import static ir.galvalin.enter.Steps.dialogView;
import static ir.galvalin.enter.Steps.row;
import static ir.galvalin.enter.Steps.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.Wait;
import ir.galvalin.clubs.MainScreens;
import ir.galvalin.garage.edit.parameters.views.ModelsSearchActivity;
import ir.galvalin.garage.edit.parameters.views.ModificationsSearchActivity;
import ir.galvalin.garage.edit.parameters.views.VendorsSearchActivity;
import ir.galvalin.garage.edit.views.EditGarageActivity;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.userbike.comments.views.BikeCommentFragment;
import ir.galvalin.server.Server;
import ir.galvalin.utils.DateUtils;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GarageTest {

    @Before
    public void reset() {
        TestServer.start().store().reset();
    }

    /** More, garage, add: vendor, model, modification, save; the bike's page, its comments, a comment. */
    @Test
    public void addBikeAndCommentOnItsPage() throws Exception {
        MainActivity activity = Ui.signedIn("token-rider", "user://1", R.id.tab_more);
        Ui.clickId(activity, R.id.garage_layout);
        Ui.clickId(activity, R.id.add_bike_to_garage);
        Intent addIntent = shadowOf(activity).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(EditGarageActivity.class, addIntent).setup().get();
        pick(edit, R.id.vendor_layout, VendorsSearchActivity.class, "Honda");
        pick(edit, R.id.model_layout, ModelsSearchActivity.class, "CBR600RR");
        // Save stays disabled while vendor and model are chosen but the modification is not.
        assertFalse(edit.findViewById(R.id.save).isEnabled());
        pick(edit, R.id.modification_layout, ModificationsSearchActivity.class, "CBR600RR ABS 2019");
        // The year From is tapped and chosen in its dialog; the description is typed.
        tap(edit.findViewById(R.id.from));
        RecyclerView years = dialogView((EditGarageActivity) edit).findViewById(R.id.list);
        // The year list starts at 1900 in position 0, as its item count in
        // yearDialogSurvivesRecreation shows. Row 2019 - 1900 = 119 is therefore the year 2019,
        // which the stored year_from confirms below.
        click(row(years, 2019 - 1900));
        ((EditText) edit.findViewById(R.id.description)).setText("Bought used, new tyres");
        edit.findViewById(R.id.save).performClick();
        // The screen finishes only once saving has gone through (the error test checks that it
        // stays open otherwise), and waitFor steps until it does.
        Wait.waitFor(edit::isFinishing);
        JsonObject bike = TestServer.start().store().find("bikes", "user_id", "1");
        assertEquals(2019, bike.get("year_from").getAsInt());
        assertEquals("Bought used, new tyres", bike.get("description").getAsString());
        // The edit screen's result is handed back so the garage page can show the new bike; ten
        // steps let it reload.
        shadowOf(activity).receiveResult(addIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Wait.idle(10);

        // Two comments on the bike's page: both rows are on the screen at once, each shown as sent.
        Ui.click(activity, "Honda CBR600RR ABS (2019)", R.id.comment_button);
        ((EditText) activity.findViewById(R.id.comment)).setText("Runs well");
        activity.findViewById(R.id.send_button).performClick();
        // Five steps after each send let the request come back before the next comment is typed.
        Wait.idle(5);
        ((EditText) activity.findViewById(R.id.comment)).setText("Brakes are new");
        activity.findViewById(R.id.send_button).performClick();
        Wait.idle(5);
        assertTrue(Ui.isShown(activity, "Runs well"));
        assertTrue(Ui.isShown(activity, "Brakes are new"));
        // Neither comment may be marked with the failed-send text.
        assertFalse(Ui.isShown(activity, activity.getString(R.string.message_sent_failed)));
    }

    /** The server refuses the bike (its model is gone): the unknown error, and the screen stays. */
    @Test
    public void addBikeErrorShowsUnknownError() throws Exception {
        MainActivity activity = Ui.signedIn("token-rider", "user://1", R.id.tab_more);
        Ui.clickId(activity, R.id.garage_layout);
        Ui.clickId(activity, R.id.add_bike_to_garage);
        Activity edit = Robolectric.buildActivity(EditGarageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        pick(edit, R.id.vendor_layout, VendorsSearchActivity.class, "Yamaha");
        pick(edit, R.id.model_layout, ModelsSearchActivity.class, "Tenere 700");
        // The model is removed after it has been picked but before saving, so only the save
        // request finds it missing. The toast then carries the unknown error and the screen stays
        // open.
        TestServer.start().store().remove("models", "model_id", "3");
        edit.findViewById(R.id.save).performClick();
        Wait.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(edit.getString(R.string.unknown_server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** The year dialog is open when the screen turns: the new screen shows it again with its years. */
    @Test
    public void yearDialogSurvivesRecreation() throws Exception {
        MainActivity activity = Ui.signedIn("token-rider", "user://1", R.id.tab_more);
        Ui.clickId(activity, R.id.garage_layout);
        Ui.clickId(activity, R.id.add_bike_to_garage);
        ActivityController<EditGarageActivity> controller = Robolectric.buildActivity(EditGarageActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        tap(controller.get().findViewById(R.id.from));
        // recreate() returns the controller, whose get() is the new activity. The dialog is read
        // from that activity, not the old one.
        EditGarageActivity edit = controller.recreate().get();
        RecyclerView years = dialogView(edit).findViewById(R.id.list);
        // One row per year from 1900 to the current year inclusive, which is the current year
        // minus 1899 rows.
        assertEquals(DateUtils.getCurrentYear() - 1900 + 1, years.getAdapter().getItemCount());
    }

    /** Recreated (as on a rotation), the bike's comments load again. */
    @Test
    public void bikeCommentsSurviveRecreation() throws Exception {
        // Sara's seed comment, moved onto her bike.
        TestServer.start().store().find("comments", "comment_id", "531").addProperty("uri_object", "bike://1");
        // The seed comment was moved before the app starts, so the page's first load already
        // includes it.
        ActivityController<MainActivity> controller = MainScreens.startSignedInController();
        controller.get().addBottomItem(BikeCommentFragment.getInstance("bike://1"));
        MainScreens.waitFor(controller.get(), BikeCommentFragment.class);
        controller.recreate();
        MainScreens.waitFor(controller.get(), BikeCommentFragment.class);
        // The moved comment must show in the recreated page, which proves the list loaded again.
        Wait.waitFor(() -> Ui.isShown(controller.get(), "Good advice, thanks"));
    }

    /** A typed vendor search asks only for the matching list: a failing popular list can't fail it. */
    @Test
    public void vendorSearchShowsMatchesWithoutPopularList() throws Exception {
        Activity search = Robolectric.buildActivity(VendorsSearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.list);
        Wait.waitFor(() -> list.getAdapter() != null);
        Server server = TestServer.start();
        // The original handler is kept so the replacement can delegate every other request to it
        // and restore it afterwards.
        Server.Handler vendors = server.route("GET vendors.search");
        server.replace("GET vendors.search", req -> {
            // Throws only for a request whose order parameter is popular; any other request is
            // answered as before.
            if ("popular".equals(req.param("order"))) throw new IllegalStateException("not now");
            return vendors.handle(req);
        });
        try {
            ((SearchView) search.findViewById(R.id.search_view)).setQuery("hon", false);
            // Moves the main looper's clock on by a second, so tasks posted with a delay of up to
            // a second run before the wait begins.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Exactly one vendor matches "hon", so the list must settle at a single row.
            Wait.waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertTrue(Ui.isShown(search, "Honda"));
        } finally {
            // The server outlives this test within the sandbox, so the original handler is put
            // back even when an assertion fails.
            server.replace("GET vendors.search", vendors);
        }
    }

    private static void pick(Activity edit, int row, Class<? extends Activity> picker, String name) throws Exception {
        edit.findViewById(row).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(picker, intent).setup().get();
        Ui.click(search, name);
        shadowOf(edit).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Two steps (100 ms) let the edit screen take in the chosen value before the next pick or
        // check.
        Wait.idle(2);
    }
}
