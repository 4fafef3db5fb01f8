/*
 * Feeds hand-built Firebase messages to PushFirebaseMessagingService and checks, through
 * Robolectric's shadow of NotificationManager, what the service posts. The first test saves only
 * an access token and expects each displayable push to become a system notification. It then
 * follows a message notification's tap through the splash screen and MainActivity to the open
 * conversation. The second test signs in through FeedUi and subscribes to
 * NotificationCountRepository, so a push raises the observed count from 2 to 3 and posts nothing.
 * The test server's store is reset before each test, so the row inserted by the second test does
 * not reach the first.
 */
package ir.galvalin.push.notification;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.galvalin.TestServer;
import ir.galvalin.app.Preferences;
import ir.galvalin.conversation.views.ConversationFragment;
import ir.galvalin.feed.FeedUi;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.notificationcount.model.NotificationCount;
import ir.galvalin.notificationcount.repository.NotificationCountRepository;
import ir.galvalin.push.notification.views.PushFirebaseMessagingService;
import ir.galvalin.server.Store;
import ir.galvalin.splash.views.SplashScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Store store = TestServer.start().store();
    /**
     * Written by the count subscription's callback and read by the waitFor conditions; it stays
     * null until the repository's first emission.
     */
    private NotificationCount counts;

    @Before
    public void resetServer() {
        store.reset();
    }

    @Test
    public void inTheBackgroundPushesBecomeSystemNotifications() throws Exception {
        // Only a saved token here, with no FeedUi sign-in as in the foreground test.
        Preferences.saveAccessToken("token-rider");
        PushFirebaseMessagingService service = Robolectric.buildService(PushFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(push("type", "notification", "action", "comment", "text", "sara commented on your topic"));
        // Read right after onMessageReceived with no wait, so the notice push is expected to post
        // at once.
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("sara commented on your topic", shadowOf(notice).getContentText());
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opens.getComponent().getClassName());
        // The saved intent carries the parsed push, and the action "comment" gives Type.NOTICE.
        assertEquals(PushNotification.Type.NOTICE,
                ((PushNotification) opens.getSerializableExtra(PushNotificationFabric.PUSH_NOTIFICATION)).getType());

        service.onMessageReceived(push("type", "message", "from_user_id", "2", "text", "See you at the pass"));
        // The push carries no sender name, yet the title must be user 2's, so this notification
        // can come later than the call: wait until it is the second one posted.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 2);
        Notification message = shadowOf(manager).getAllNotifications().get(1);
        assertEquals("See you at the pass", shadowOf(message).getContentText());
        assertEquals("sara", shadowOf(message).getContentTitle());
        assertEquals("user://2", shadowOf(message.contentIntent).getSavedIntent().getStringExtra("USER_URI"));

        // Tapped, it opens the main screen with the conversation with sara.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, FeedUi.nextStarted(Robolectric.buildActivity(
                SplashScreenActivity.class, shadowOf(message.contentIntent).getSavedIntent()).setup().get())).setup().get();
        // Wait until the fragment is attached, not just selected, before reading its partner from
        // it.
        waitFor(() -> main.getActiveBottomItem() instanceof ConversationFragment
                && ((ConversationFragment) main.getActiveBottomItem()).isAdded());
        assertEquals("user://2", ((ConversationFragment) main.getActiveBottomItem()).getPartnerUri());

        // A payload without a type, or with an action the app does not show, posts nothing.
        service.onMessageReceived(push("text", "no type"));
        service.onMessageReceived(push("type", "notification", "action", "unknown", "text", "?"));
        // waitFor cannot show that something never happens, so the queue gets a fixed run before
        // the count is checked.
        idle(5);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void inTheForegroundAPushRefreshesTheCountInstead() throws Exception {
        FeedUi.signedIn("token-rider");
        // The subscription is never disposed; it only feeds the counts field for the waits below.
        NotificationCountRepository.getInstance().observeNotificationCounts().subscribe(c -> counts = c);
        // The reset store starts user 1 with two unseen notifications.
        waitFor(() -> counts != null && counts.userNotificationCount() == 2);
        JsonObject notify = new JsonObject();
        notify.addProperty("to_user_id", "1");
        notify.addProperty("date", "1736300000");
        notify.addProperty("is_seen", "n");
        JsonArray events = new JsonArray();
        events.add("541");
        notify.add("event_ids", events);
        // One more unseen row for user 1 makes three on the server; the push text does not carry a
        // count, so the service must fetch it again.
        store.insert("user_notifies", "notify_id", notify);

        PushFirebaseMessagingService service = Robolectric.buildService(PushFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push("type", "notification", "action", "like", "text", "sara liked your topic"));
        waitFor(() -> counts.userNotificationCount() == 3);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Equality with an empty list: the foreground push posts no notification at all.
        assertEquals(List.of(), shadowOf(manager).getAllNotifications());
    }

    /**
     * Turns key and value pairs into a message's data: push("type", "message") adds one entry,
     * type = message. An odd number of arguments throws on keysAndValues[i + 1].
     */
    private static RemoteMessage push(String... keysAndValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("app@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        return builder.build();
    }
}
