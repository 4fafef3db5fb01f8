/*
 * Robolectric tests of the main screen's feed. They cover theme and type filtering, the events
 * page, loading and repost errors with no server, guest likes, and opening the club topic editor
 * from a feed row or an event row. The store is reset before every test, and main screens are
 * reached through FeedUi, either signed in via the splash or as a guest. Lists are read through
 * their adapters, and rows are laid out on demand with FeedUi.row. To cut off the server, a test
 * stops TestServer and restarts it in a finally block, so later tests still find it running. The
 * ids and chooseTheme helpers are shared by the tests.
 */
package ir.galvalin.feed;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.feed.FeedUi.items;
import static ir.galvalin.feed.FeedUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.app.Preferences;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.MenuDialog;
import ir.galvalin.feed.feed.views.UserEventsFragment;
import ir.galvalin.feed.topics.filter.search.views.TypesFilterActivity;
import ir.galvalin.feed.topics.filter.views.TopicFilterActivity;
import ir.galvalin.feed.topics.views.ChooseTopicThemeDialog;
import ir.galvalin.feed.topics.views.TopicsFragment;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.server.Store;
import ir.galvalin.topic.create.club.views.ClubTopicActivity;
import ir.galvalin.topic.presenters.ITopicPresenter;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Before
    public void resetServer() {
        // Tests such as ownClubTopicOpensItsEditorForItsRow insert rows and change fixture rows,
        // so every test needs a fresh copy.
        TestServer.start().store().reset();
    }

    @Test
    public void tapeShowsTopicsOfTheChosenThemeAndTheUsersEvents() throws Exception {
        MainActivity main = FeedUi.signedIn("token-rider");
        TopicsFragment tape = FeedUi.tape(main);
        // With no theme chosen, the first page holds topics of every theme, including 501, 502 and
        // 503.
        assertTrue(ids(tape).containsAll(List.of("501", "502", "503")));

        chooseTheme(tape, 4);
        // The list reloads asynchronously. The wait ends only once the old topic 502 is gone and
        // 501 is present.
        waitFor(() -> ids(tape).contains("501") && !ids(tape).contains("502"));
        for (Object topic : items(tape.getRecyclerView())) {
            assertEquals("theme://4", ((Topic) topic).getUriOwner());
        }
        assertEquals("Racing", ((TextView) tape.requireView().findViewById(R.id.theme_name)).getText().toString());
        // The chosen theme is saved, not just shown in the header.
        assertEquals("4", Preferences.loadThemeId());

        // The second page of the tab: what the people around the user did.
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // After the pager moves to page 1, the visible fragment of the active bottom item is the
        // events page.
        UserEventsFragment events = (UserEventsFragment) main.getActiveBottomItem().getVisibleFragment();
        waitFor(() -> events.getAdapter() != null);
        assertEquals(3, events.getAdapter().getItems().size());
        // The newest event: sara's comment under a topic, with no sending/failed/deleted status.
        View commented = row(events.getRecyclerView(), 0);
        assertEquals(View.VISIBLE, commented.findViewById(R.id.comment_text).getVisibility());
        // A comment view with no status shows none of the status texts. Each of them may be
        // missing from the row or hidden.
        for (int status : new int[]{R.id.comment_text_sending, R.id.comment_text_sent_failed, R.id.comment_text_comment_deleted}) {
            View shown = commented.findViewById(status);
            assertTrue(shown == null || shown.getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void typeFilterKeepsTheTopicsAboutTheType() throws Exception {
        MainActivity main = FeedUi.signedIn("token-rider");
        TopicsFragment tape = FeedUi.tape(main);
        tape.requireView().findViewById(R.id.topic_filter).performClick();
        // The IntentForResult keeps the intent that is later passed back to receiveResult.
        ShadowActivity.IntentForResult toFilter = shadowOf(main).getNextStartedActivityForResult();
        TopicFilterActivity filter = Robolectric.buildActivity(TopicFilterActivity.class, toFilter.intent).setup().get();
        filter.findViewById(R.id.by_types).performClick();
        TypesFilterActivity types = Robolectric.buildActivity(TypesFilterActivity.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
        RecyclerView typeList = types.findViewById(R.id.searched_list);
        waitFor(() -> typeList.getAdapter() != null);
        row(typeList, 2).findViewById(R.id.layout).performClick(); // Enduro
        // The chosen type has to reach the filter screen before Apply is pressed.
        idle(1);
        filter.findViewById(R.id.apply_filter).performClick();
        assertTrue(filter.isFinishing());

        // Forwards the filter's result to the main screen, which must reload the tape with that
        // filter.
        shadowOf(main).receiveResult(toFilter.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Only 502 is about the chosen type, so 501 and 503 must both drop out.
        waitFor(() -> ids(tape).contains("502") && !ids(tape).contains("501") && !ids(tape).contains("503"));
    }

    @Test
    public void withoutServerTheTapeSaysSoAndLoadsOnRetry() throws Exception {
        MainActivity main = FeedUi.signedIn("token-rider");
        TopicsFragment tape = FeedUi.tape(main);
        TestServer.stop();
        try {
            // The server is down when the theme is chosen, so this load fails.
            chooseTheme(tape, 2);
            waitFor(() -> tape.requireView().findViewById(R.id.data_load_error_layout).isShown());
            assertEquals(main.getString(R.string.no_server_connection),
                    ((TextView) tape.requireView().findViewById(R.id.data_load_error_text)).getText().toString());
        } finally {
            // Restarted in finally, so a failed assertion does not leave the server down for later
            // tests.
            TestServer.start();
        }
        tape.requireView().findViewById(R.id.data_load_error_update).performClick();
        // After the retry, the tape must hold theme 2's topics, which means 502 and not 501.
        waitFor(() -> ids(tape).contains("502") && !ids(tape).contains("501"));
        assertFalse(tape.requireView().findViewById(R.id.data_load_error_layout).isShown());
    }

    @Test
    public void repostWithoutServerSaysItFailed() throws Exception {
        MainActivity main = FeedUi.signedIn("token-rider");
        TopicsFragment tape = FeedUi.tape(main);
        FeedUi.topicRow(tape.getRecyclerView(), "501").findViewById(R.id.share_button).performClick();
        // The menu dialog is only added once the pending fragment transactions have run.
        main.getSupportFragmentManager().executePendingTransactions();
        MenuDialog menu = (MenuDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MenuDialog).findFirst().get();
        // The server stops only after the menu is shown. It is the repost request that must fail.
        TestServer.stop();
        try {
            row(menu.requireDialog().findViewById(R.id.list), 0).findViewById(R.id.title).performClick(); // repost
            // A failed repost reports itself as a toast with the generic server error.
            waitFor(() -> main.getString(R.string.unknown_server_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestServer.start();
        }
    }

    @Test
    public void guestReadsTheTapeAndIsSentToSignInToLike() throws Exception {
        MainActivity main = FeedUi.guest();
        TopicsFragment tape = FeedUi.tape(main);
        assertTrue(tape instanceof FeedFragmentGuest);
        FeedUi.topicRow(tape.getRecyclerView(), "501").findViewById(R.id.like_button).performClick();

        ShadowActivity.IntentForResult guestScreen = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GuestStartScreenActivity.class.getName(), guestScreen.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because a fragment's startActivityForResult puts its
        // own index in the upper bits of the request code.
        assertEquals(ITopicPresenter.LIKE_FROM_GUEST_MODE_REQUEST_CODE, guestScreen.requestCode & 0xffff);
        // The count stays at the fixture's one like of topic 501, so the guest's tap sent none.
        assertEquals(1, TestServer.start().store().where("likes", "uri", "topic://501").size());
    }

    @Test
    public void ownClubTopicOpensItsEditorForItsRow() throws Exception {
        Store store = TestServer.start().store();
        // A deep copy, so changing the new blog topic leaves topic 503 as it was.
        JsonObject blog = store.find("topics", "topic_id", "503").deepCopy();
        // Without its old id, the copy gets a new one on insert. That id is read back from the
        // copy right after.
        blog.remove("topic_id");
        blog.addProperty("type", "blog");
        blog.addProperty("uri_owner", "club://1");
        blog.addProperty("date", "1700000000");
        blog.getAsJsonObject("counters").addProperty("like", 0);
        store.insert("topics", "topic_id", blog);
        blog.addProperty("uri", "topic://" + Store.str(blog, "topic_id"));
        // Event 545 now points at the new topic, so its row on the events page offers the same
        // editor.
        store.find("events", "eventId", "545").addProperty("uri_object", Store.str(blog, "uri")); // Max liked it
        // Signing in only after the store changes means the first page already includes the new
        // topic.
        MainActivity main = FeedUi.signedIn("token-rider");

        TopicsFragment tape = FeedUi.tape(main);
        FeedUi.topicRow(tape.getRecyclerView(), Store.str(blog, "topic_id")).findViewById(R.id.more_button).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        MenuDialog menu = (MenuDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MenuDialog).findFirst().get();
        row(menu.requireDialog().findViewById(R.id.list), 0).findViewById(R.id.title).performClick(); // edit
        // The editor must get the row the topic holds in the tape, so its edit can be put back in
        // that row.
        assertEquals(ids(tape).indexOf(Store.str(blog, "topic_id")), editorPosition(main));

        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        UserEventsFragment events = (UserEventsFragment) main.getActiveBottomItem().getVisibleFragment();
        waitFor(() -> events.getAdapter() != null);
        row(events.getRecyclerView(), 1).findViewById(R.id.more_button).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        ((DoubleMenuItemDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DoubleMenuItemDialog).findFirst().get())
                .requireDialog().findViewById(R.id.menu_item1).performClick();
        // When opened from the events page, the position handed over is the event's row, 1.
        assertEquals(1, editorPosition(main));
    }

    /** The row the club topic editor, just started, is to give its edited topic back to. */
    private static int editorPosition(MainActivity main) {
        // Activities started earlier by the main screen stay queued, so they are skipped until the
        // club topic editor's intent comes up.
        ShadowActivity.IntentForResult editor;
        do {
            editor = shadowOf(main).getNextStartedActivityForResult();
        } while (!ClubTopicActivity.class.getName().equals(editor.intent.getComponent().getClassName()));
        // -1 is returned when the intent carries no TOPIC_POSITION extra.
        return editor.intent.getIntExtra("TOPIC_POSITION", -1);
    }

    /** Opens the theme dialog of the header and picks the row (0 is all themes). */
    static void chooseTheme(TopicsFragment tape, int row) {
        // The header's theme name opens the dialog. The dialog is added to the tape's parent
        // manager, which is why that manager is searched.
        tape.requireView().findViewById(R.id.theme_name).performClick();
        tape.getParentFragmentManager().executePendingTransactions();
        ChooseTopicThemeDialog dialog = (ChooseTopicThemeDialog) tape.getParentFragmentManager().getFragments()
                .stream().filter(f -> f instanceof ChooseTopicThemeDialog).findFirst().get();
        row(dialog.requireDialog().findViewById(R.id.list), row).performClick();
    }

    static List<String> ids(TopicsFragment tape) {
        // Every adapter item is cast to Topic, so this is only used on lists that hold topics
        // alone.
        return items(tape.getRecyclerView()).stream().map(t -> ((Topic) t).getTopicId()).collect(Collectors.toList());
    }
}
