/*
 * Walks a topic from the tape through its detail screen against the seeded test server. It covers
 * opening, liking, commenting and replying, a failed comment send, a guest signing in from the
 * like button, complaints, and deleting one's own topic. Each test resets the store, signs in or
 * enters as guest through FeedUi, and opens a topic by clicking its row on the tape. Effects are
 * checked both on screen and in the store's tables, and routes replaced to make requests fail are
 * restored in finally. The private helpers find a dialog fragment by type, open a topic and wait
 * for its adapter, return its list, and read its last item as a comment.
 */
package ir.galvalin.topic;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.feed.FeedUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.app.Preferences;
import ir.galvalin.comments.parent.views.ParentCommentFragment;
import ir.galvalin.complaint.view.ComplaintActivity;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.SingleMenuItemDialog;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.feed.FeedUi;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.server.ApiError;
import ir.galvalin.server.Server;
import ir.galvalin.server.Store;
import ir.galvalin.topic.views.TopicFragment;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    private final Store store = TestServer.start().store();

    @Before
    public void resetServer() {
        store.reset();
    }

    @Test
    public void topicOpensWithMediaAndCommentsAndTakesALikeAndAComment() throws Exception {
        MainActivity main = FeedUi.signedIn("token-rider");
        TopicFragment topic = open(main, "503");
        // Item 0 of the adapter is the topic head, so index 1 is its first comment.
        assertEquals("Good advice, thanks", ((Comment) topic.getAdapter().getItems().get(1)).getText());
        View head = row(list(topic), 0);
        RecyclerView blocks = head.findViewById(R.id.list);
        // The head's inner list holds the topic's content blocks; topic 503 has two, a text
        // followed by a photo.
        assertEquals(2, blocks.getAdapter().getItemCount());
        assertEquals(1, blocks.getAdapter().getItemViewType(1)); // the photo after the text

        head.findViewById(R.id.like_button).performClick();
        assertEquals("2", ((TextView) head.findViewById(R.id.like_counter)).getText().toString());
        waitFor(() -> store.where("likes", "uri", "topic://503").stream()
                .anyMatch(like -> "1".equals(Store.str(like, "user_id"))));

        View send = topic.requireView().findViewById(R.id.send_button);
        // The send button stays disabled while the comment field is empty and turns on once text
        // is entered.
        assertFalse(send.isEnabled());
        ((EditText) topic.requireView().findViewById(R.id.comment)).setText("Wet roads here too");
        assertTrue(send.isEnabled());
        send.performClick();
        // The new comment is the adapter's last item; waiting for its id waits for the server's
        // answer to the send.
        waitFor(() -> last(topic).getCommentId() != null);
        assertEquals("Wet roads here too", last(topic).getText());
        assertEquals(Comment.SendStatus.SENT_SUCCESSFULLY, last(topic).getSendStatus());
        // After the send, the stored comment counter of topic 503 reads 3.
        assertEquals(3, Integer.parseInt(Store.str(store.find("topics", "topic_id", "503")
                .getAsJsonObject("counters"), "comment")));
    }

    @Test
    public void commentThatFailedToSendShowsItsText() throws Exception {
        MainActivity main = FeedUi.signedIn("token-rider");
        TopicFragment topic = open(main, "503");
        Server server = TestServer.start();
        Server.Handler add = server.route("POST comments.info");
        // Every comment post now fails with an ApiError of status 500 until the real handler is
        // put back.
        server.replace("POST comments.info", req -> { throw new ApiError(500, "failed", "not now"); });
        try {
            ((EditText) topic.requireView().findViewById(R.id.comment)).setText("Wet roads here too");
            topic.requireView().findViewById(R.id.send_button).performClick();
            waitFor(() -> last(topic).getSendStatus() == Comment.SendStatus.SENT_FAILED);
        } finally {
            server.replace("POST comments.info", add);
        }
        // The failed comment stays as the list's last row and still shows the text that was typed.
        View failed = row(list(topic), topic.getAdapter().getItemCount() - 1);
        assertEquals("Wet roads here too", ((TextView) failed.findViewById(R.id.comment_text)).getText().toString());
    }

    @Test
    public void replyGoesUnderItsParentComment() throws Exception {
        MainActivity main = FeedUi.signedIn("token-rider");
        TopicFragment topic = open(main, "503");
        // Row 1 is the first comment; its reply link opens that comment's thread as the active
        // bottom item.
        row(list(topic), 1).findViewById(R.id.comment_reply_text).performClick();
        waitFor(() -> main.getActiveBottomItem() instanceof ParentCommentFragment
                && ((ParentCommentFragment) main.getActiveBottomItem()).getAdapter() != null);
        ParentCommentFragment replies = (ParentCommentFragment) main.getActiveBottomItem();
        // Item 1 of the thread is a reply already seeded under comment 531.
        assertEquals("You are welcome", ((Comment) replies.getAdapter().getItems().get(1)).getText());

        ((EditText) replies.requireView().findViewById(R.id.comment)).setText("Any time");
        replies.requireView().findViewById(R.id.send_button).performClick();
        waitFor(() -> store.find("comments", "text", "Any time") != null);
        JsonObject reply = store.find("comments", "text", "Any time");
        // The new reply is stored one level under comment 531, whose child count becomes 2.
        assertEquals("531", Store.str(reply, "parent_id"));
        assertEquals("1", Store.str(reply, "level"));
        assertEquals("2", Store.str(store.find("comments", "comment_id", "531"), "cnt_child"));
    }

    @Test
    public void topicKeepsItsPhotoWhenReloadedAfterTheGuestSignsIn() throws Exception {
        MainActivity main = FeedUi.guest();
        TopicFragment topic = open(main, "503");
        Object shown = topic.getAdapter();
        // As a guest, the like button does not like the topic; it starts the guest start screen
        // for a result instead.
        row(list(topic), 0).findViewById(R.id.like_button).performClick();
        ShadowActivity.IntentForResult guestScreen = shadowOf(main).getNextStartedActivityForResult();
        // A token is saved before the guest screen's OK result is delivered, as a finished log-in
        // would leave it.
        Preferences.saveAccessToken("token-rider");
        shadowOf(main).receiveResult(guestScreen.intent, GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK, null);
        // The reload installs a new adapter, so a change of instance shows the topic was fetched
        // again.
        waitFor(() -> topic.getAdapter() != shown);
        RecyclerView blocks = row(list(topic), 0).findViewById(R.id.list);
        assertEquals(2, blocks.getAdapter().getItemCount());
        assertEquals(1, blocks.getAdapter().getItemViewType(1)); // the photo after the text
    }

    @Test
    public void complaintAboutAnothersTopicIsSent() throws Exception {
        MainActivity main = FeedUi.signedIn("token-rider");
        // Topic 501 belongs to another user, so its menu is a single-item dialog holding the
        // complaint.
        TopicFragment topic = open(main, "501");
        row(list(topic), 0).findViewById(R.id.more_button).performClick();
        // Runs the pending transaction so the menu dialog is attached before the loop looks for
        // it.
        main.getSupportFragmentManager().executePendingTransactions();
        for (Fragment dialog : main.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof SingleMenuItemDialog) {
                ((SingleMenuItemDialog) dialog).requireDialog().findViewById(R.id.menu_item).performClick();
            }
        }
        ShadowActivity.IntentForResult toComplaint = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric only records started intents, so the complaint activity is built by hand
        // from the recorded one.
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, toComplaint.intent).setup().get();
        complaint.findViewById(R.id.reason_mistake).performClick();
        ((EditText) complaint.findViewById(R.id.description)).setText("Wrong model");
        complaint.findViewById(R.id.send).performClick();
        // Waits for the send to finish the complaint activity before the complaints table is read.
        waitFor(complaint::isFinishing);

        JsonObject sent = store.table("complaints").get(0);
        assertEquals("topic://501", Store.str(sent, "uri"));
        assertEquals("mistake", Store.str(sent, "reason"));
        assertEquals("1", Store.str(sent, "user_id"));
        // The complaint's result code is handed back by hand, and the main screen then shows the
        // complaint-sent toast.
        shadowOf(main).receiveResult(toComplaint.intent, shadowOf(complaint).getResultCode(), null);
        idle(1);
        assertEquals(main.getString(R.string.complaint_sent), ShadowToast.getTextOfLatestToast());

        // A complaint about sara's comment on another topic is about the comment.
        MainActivity again = FeedUi.signedIn("token-rider");
        // Clicking a comment's body opens a two-item menu; its second item complains about that
        // comment, whose uri goes in the "URI" extra.
        row(list(open(again, "503")), 1).findViewById(R.id.comment_root).performClick();
        dialog(again, DoubleMenuItemDialog.class).requireDialog().findViewById(R.id.menu_item2).performClick();
        assertEquals("comment://531", shadowOf(again).getNextStartedActivityForResult().intent.getStringExtra("URI"));
    }

    @Test
    public void deletedOwnTopicLeavesTheTape() throws Exception {
        MainActivity main = FeedUi.signedIn("token-rider");
        TopicFragment topic = open(main, "503");
        row(list(topic), 0).findViewById(R.id.more_button).performClick();
        // On one's own topic the second menu item deletes it, after a yes/no confirmation.
        dialog(main, DoubleMenuItemDialog.class).requireDialog().findViewById(R.id.menu_item2).performClick();
        dialog(main, YesNoDialog.class).requireDialog().findViewById(R.id.yes).performClick();
        // Both the stored topic and the topic screen must be gone before the tape is checked.
        waitFor(() -> store.find("topics", "topic_id", "503") == null && !(main.getActiveBottomItem() instanceof TopicFragment));
        assertTrue(FeedUi.items(FeedUi.tape(main).getRecyclerView()).stream()
                .noneMatch(t -> "503".equals(((Topic) t).getTopicId())));
    }

    /**
     * Pending transactions are run first so that a dialog shown just before is attached; get()
     * throws when no fragment of the type is found, which fails the test.
     */
    private static <T extends Fragment> T dialog(MainActivity main, Class<T> type) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /** Opens the topic from its row on the tape. */
    private static TopicFragment open(MainActivity main, String topicId) throws InterruptedException {
        FeedUi.topicRow(FeedUi.tape(main).getRecyclerView(), topicId).findViewById(R.id.root).performClick();
        waitFor(() -> main.getActiveBottomItem() instanceof TopicFragment
                && ((TopicFragment) main.getActiveBottomItem()).getAdapter() != null);
        return (TopicFragment) main.getActiveBottomItem();
    }

    private static RecyclerView list(TopicFragment topic) {
        return topic.requireView().findViewById(R.id.list);
    }

    /**
     * Reads the adapter's last item as a Comment, which is where a comment the test just sent
     * appears.
     */
    private static Comment last(TopicFragment topic) {
        List<?> items = topic.getAdapter().getItems();
        return (Comment) items.get(items.size() - 1);
    }
}
