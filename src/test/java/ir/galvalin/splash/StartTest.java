/*
 * Covers the splash screen's routing and the guest entry path against the local test server. With
 * no stored access token the splash opens the start screen; with one it opens the main screen and
 * its five tabs. When the server is stopped, or a request is replaced by a failing or blocking
 * handler, the splash shows a connection dialog whose button retries. Tests that stop the server
 * or replace a route restore it in finally, so later tests see the normal server. Two helpers poll
 * with waitFor: one for the dialog attached to the splash, one for the next intent the activity
 * started.
 */
package ir.galvalin.splash;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.feed.FeedFragment;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.guest.views.GuestStartScreenFragment;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.server.Server;
import ir.galvalin.splash.views.ConnectionIssueDialog;
import ir.galvalin.splash.views.SplashScreenActivity;
import ir.galvalin.start.StartScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutSessionOpensStartScreen() throws Exception {
        // No access token is saved in this test, so the splash has no session to resume.
        SplashScreenActivity activity = Robolectric.setupActivity(SplashScreenActivity.class);
        Intent next = nextStarted(activity);
        assertEquals(StartScreenActivity.class.getName(), next.getComponent().getClassName());
        // The themes (after "All themes") and currencies of the server.
        assertEquals(TestServer.start().store().table("themes").size() + 1, Theme.getThemes().size());
        // Currencies match the server table one to one, with no extra entry.
        assertEquals(TestServer.start().store().table("currencies").size(), Application.getCurrencies().size());
    }

    @Test
    public void withStoredSessionOpensMainScreenWithItsTabs() throws Exception {
        Preferences.saveAccessToken("token-rider");
        Intent next = nextStarted(Robolectric.setupActivity(SplashScreenActivity.class));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user://1", Preferences.loadUserUri());

        // The intent the splash started is passed to the main activity, so it starts exactly as
        // the splash asked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // Expected order of the bottom menu items, from index 0 to index 4.
        int[] ids = {R.id.tab_tape, R.id.tab_bike, R.id.tab_start_track, R.id.tab_map, R.id.tab_more};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], tabs.getMenu().getItem(i).getItemId());
        }
        // At start the tape tab is selected and its fragment is the feed.
        assertEquals(R.id.tab_tape, tabs.getSelectedItemId());
        assertTrue(main.getActiveBottomItem() instanceof FeedFragment);
    }

    @Test
    public void withoutServerShowsConnectionIssueDialog() throws Exception {
        // With the server down the splash's first request fails. The start() call in finally
        // brings the server back even if an assertion throws.
        TestServer.stop();
        SplashScreenActivity activity;
        ConnectionIssueDialog dialog;
        try {
            activity = Robolectric.setupActivity(SplashScreenActivity.class);
            dialog = connectionIssueDialog(activity);
            assertEquals(activity.getString(R.string.no_server_connection),
                    ((TextView) dialog.requireDialog().findViewById(R.id.title)).getText().toString());
        } finally {
            TestServer.start();
        }
        // Retrying once the server is back goes on to the start screen.
        dialog.requireDialog().findViewById(R.id.button).performClick();
        assertEquals(StartScreenActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** Recreated (as on a rotation), the connection dialog keeps its message and still retries. */
    @Test
    public void connectionIssueDialogSurvivesRecreation() throws Exception {
        TestServer.stop();
        ActivityController<SplashScreenActivity> controller;
        ConnectionIssueDialog dialog;
        try {
            // setup() runs the activity through create, start and resume, so its failing request
            // and dialog come before the recreation.
            controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            connectionIssueDialog(controller.get());
            // recreate replaces the activity with a new one, and the restored dialog fragment is
            // looked up again on the new instance.
            controller.recreate();
            dialog = connectionIssueDialog(controller.get());
            assertEquals(controller.get().getString(R.string.no_server_connection),
                    ((TextView) dialog.requireDialog().findViewById(R.id.title)).getText().toString());
            // The new activity asks again and shows a dialog of its own.
            waitFor(() -> controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ConnectionIssueDialog).count() == 2);
        } finally {
            TestServer.start();
        }
        // The restored dialog's button still retries, now against the restarted server, and the
        // splash finishes after starting the start screen.
        dialog.requireDialog().findViewById(R.id.button).performClick();
        assertEquals(StartScreenActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void retryAfterFailedUserRequestKeepsOneCopyOfEachTheme() throws Exception {
        Preferences.saveAccessToken("token-rider");
        // start() gives the running server, whose original users.info handler is kept so it can be
        // put back.
        Server server = TestServer.start();
        Server.Handler usersInfo = server.route("GET users.info");
        // The themes load, then the user request fails with HTTP 500.
        server.replace("GET users.info", req -> {
            throw new IllegalStateException("users.info down");
        });
        SplashScreenActivity activity;
        try {
            activity = Robolectric.setupActivity(SplashScreenActivity.class);
            connectionIssueDialog(activity).requireDialog().findViewById(R.id.button).performClick();
        } finally {
            server.replace("GET users.info", usersInfo);
        }
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Themes load once per attempt, so two attempts ran. The count still equals the server's
        // themes plus the "All themes" entry, so the first load's themes are not kept twice.
        assertEquals(server.store().table("themes").size() + 1, Theme.getThemes().size());
    }

    /** Left while the user request is pending, the splash opens no screen when the answer comes. */
    @Test
    public void splashLeftBeforeTheAnswerOpensNothing() throws Exception {
        Preferences.saveAccessToken("token-rider");
        Server server = TestServer.start();
        Server.Handler usersInfo = server.route("GET users.info");
        // asked opens when the splash's users.info request reaches the server. left releases that
        // request once the activity is gone.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        server.replace("GET users.info", req -> {
            asked.countDown();
            try {
                // The server thread holds the answer here until the activity is destroyed or five
                // seconds pass.
                left.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return usersInfo.handle(req);
        });
        try {
            ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            waitFor(() -> asked.getCount() == 0);
            // The activity is torn down while its request is still held, and only then is the
            // answer released.
            controller.pause().stop().destroy();
            left.countDown();
            // Lets the late answer be processed on the main thread before checking that nothing
            // was started.
            idle(10);
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        } finally {
            server.replace("GET users.info", usersInfo);
        }
    }

    @Test
    public void guestTabOpensGuestStartScreenThatPassesLogInOn() throws Exception {
        StartScreenActivity start = Robolectric.setupActivity(StartScreenActivity.class);
        // Choosing guest goes on to the main screen with no session stored.
        start.findViewById(R.id.guest).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(start)).setup().get();

        main.findViewById(R.id.tab_more).performClick();
        // In guest mode the More tab starts the guest start screen for a result, with request code
        // 170.
        ShadowActivity.IntentForResult guestIntent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GuestStartScreenActivity.class.getName(), guestIntent.intent.getComponent().getClassName());
        assertEquals(170, guestIntent.requestCode);

        GuestStartScreenActivity guest = Robolectric.buildActivity(GuestStartScreenActivity.class, guestIntent.intent).setup().get();
        assertTrue(guest.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GuestStartScreenFragment);
        guest.findViewById(R.id.login).performClick();
        ShadowActivity.IntentForResult enter = shadowOf(guest).getNextStartedActivityForResult();
        // EnterActivity finishes with 171 after a log-in started from here; it reaches the tab.
        shadowOf(guest).receiveResult(enter.intent, GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK, null);
        // The guest screen passes the 171 result code back to its caller and finishes.
        assertTrue(guest.isFinishing());
        assertEquals(GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK, shadowOf(guest).getResultCode());
    }

    /**
     * Returns the first ConnectionIssueDialog among the activity's fragments. It polls with
     * waitFor because the dialog appears only after the failed request.
     */
    private static ConnectionIssueDialog connectionIssueDialog(SplashScreenActivity activity) throws InterruptedException {
        return waitFor(() -> (ConnectionIssueDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConnectionIssueDialog).findFirst().orElse(null));
    }

    /**
     * Robolectric's shadow hands out each started intent once, so a second call sees the next one.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }
}
