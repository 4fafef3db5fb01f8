/*
 * Checks how PushRepository sends the device's FCM token to the test server's "push.info" route
 * and records what was sent in Preferences. ShadowInstanceId lets each test choose the token
 * through a static field, while the rest of FirebaseInstanceId stays real. The first test goes
 * through enabling, a new token delivered to the messaging service, and disabling. At each step it
 * checks user 1's rows in the "pushes" table and the flag PushRepository emits. The second test
 * makes one registration fail, then clears the repository's singleton by reflection and calls init
 * again, as a new process would.
 */
package ir.galvalin.push.serverpush;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ir.galvalin.TestServer;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.app.Preferences;
import ir.galvalin.push.notification.views.PushFirebaseMessagingService;
import ir.galvalin.server.ApiError;
import ir.galvalin.server.Server;
import ir.galvalin.server.Store;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushRegistrationTest.ShadowInstanceId.class)
public class PushRegistrationTest {

    /**
     * Hands in the token that Play services would give. getInstance stays real: FirebaseApp's
     * component, whose own start-up sync stops when the package manager shows no Play services;
     * getToken(String, String) is the call that would ask them.
     */
    @Implements(FirebaseInstanceId.class)
    public static class ShadowInstanceId {
        /**
         * Static, so it holds across tests; each test sets it before enabling. It is volatile
         * because the test thread writes it while the repository may read it on another thread.
         */
        static volatile String token;

        @Implementation
        protected String getToken(String senderId, String scope) {
            return token;
        }
    }

    private final Server server = TestServer.start();
    /**
     * Null until observePushEnabled first emits.
     */
    private Boolean enabled;

    @Before
    public void signIn() {
        server.store().reset();
        // Requests go out as the rider; devices() reads user 1's rows.
        Preferences.saveAccessToken("token-rider");
    }

    @Test
    public void pushesOnRegisterTheDeviceARefreshReplacesItOffDropsIt() throws Exception {
        PushRepository pushes = PushRepository.getInstance();
        pushes.observePushEnabled().subscribe(value -> enabled = value);
        ShadowInstanceId.token = "device-1";
        enablePushes();
        // The sent token is saved only after the server accepts it, so this also waits for the
        // request.
        waitFor(() -> "device-1".equals(Preferences.loadSentFCMToken()));
        assertEquals(List.of("device-1"), devices());
        assertTrue(enabled);

        ShadowInstanceId.token = "device-2";
        // A fresh service instance is enough: onNewToken hands the token on to the repository.
        Robolectric.buildService(PushFirebaseMessagingService.class).create().get().onNewToken("device-2");
        waitFor(() -> "device-2".equals(Preferences.loadSentFCMToken()));
        // Exactly one row: the new token replaces the old one rather than being added beside it.
        assertEquals(List.of("device-2"), devices());

        pushes.setPushEnabled(false).subscribe();
        // Disabling clears the sent token once the server has dropped the device.
        waitFor(() -> Preferences.loadSentFCMToken() == null);
        assertEquals(List.of(), devices());
        assertFalse(enabled);
    }

    @Test
    public void aServerErrorLeavesTheTokenUnsentForTheNextStart() throws Exception {
        // The real handler is kept so it can be put back.
        Server.Handler registration = server.route("push.info");
        // Puts the real handler back before throwing, so only the first request fails and any
        // later one reaches the real route.
        server.replace("push.info", req -> {
            server.replace("push.info", registration);
            throw new ApiError(500, "server_error", "down");
        });
        ShadowInstanceId.token = "device-3";
        enablePushes();
        // The real handler is back only once the failing request has been handled.
        waitFor(() -> server.route("push.info") == registration);
        // Gives any retry a chance to run; none may send the token during this process.
        idle(5);
        // The received token is kept apart from the sent one, and it is what a later start sends.
        assertEquals("device-3", Preferences.loadFCMToken());
        assertNull(Preferences.loadSentFCMToken());

        // The next process start makes a new repository, which sends the unsent token.
        Field instance = PushRepository.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // A static field, so set on null; getInstance must not return the old repository after
        // this.
        instance.set(null, null);
        PushRepository.init(ServiceFabric.getPushService(), RuntimeEnvironment.getApplication().getResources());
        waitFor(() -> "device-3".equals(Preferences.loadSentFCMToken()));
        assertEquals(List.of("device-3"), devices());
    }

    /**
     * As the login does. The repository outlives a test and skips a repeat of the last request,
     * which an earlier test may have sent: hence off first.
     */
    private static void enablePushes() {
        PushRepository pushes = PushRepository.getInstance();
        pushes.setPushEnabled(false).andThen(pushes.setPushEnabled(true)).subscribe();
    }

    private List<String> devices() {
        // Each row's device_hash holds the token that was sent.
        return server.store().where("pushes", "user_id", "1").stream()
                .map(row -> Store.str(row, "device_hash")).collect(toList());
    }
}
