/*
 * End-to-end Robolectric tests of the geo status feature against the local test server. They cover
 * setting a status from the map menu and timer screen, the foreground service that follows, its
 * timed stop, and the edit screen's errors. setUp resets the server store, installs the fake map,
 * grants location permissions, stores a rider session and clears any saved status, so every test
 * starts with none. The StreetGeocoder shadow answers every reverse lookup with one fixed address,
 * and ShadowFusedLocation feeds the fixes, so the address the service sends can be checked
 * exactly. geoStatusService finds the recorded start of GeoStatusService, and text reads a
 * TextView.
 */
package ir.galvalin.geostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ir.galvalin.FakeMaps;
import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.geostatus.repository.GeoStatusRepository;
import ir.galvalin.geostatus.service.service.GeoStatusService;
import ir.galvalin.geostatus.ui.main.views.GeoStatusActivity;
import ir.galvalin.geostatus.ui.main.views.IGeoStatusView;
import ir.galvalin.geostatus.ui.timer.views.ITimerView;
import ir.galvalin.geostatus.ui.timer.views.TimerActivity;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.mapnew.ShadowFusedLocation;

/**
 * Both shadows apply to every test in the class, replacing the platform's reverse geocoding and
 * the fused location source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFusedLocation.class, GeoStatusTest.StreetGeocoder.class})
public class GeoStatusTest {

    /** The geocoding service as the test hosts it: every place is on one street. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored: any fix yields the same single address,
            // with only thoroughfare and feature name set, which is what the address assertion
            // near the end of the first test expects.
            Address street = new Address(Locale.ENGLISH);
            street.setThoroughfare("Karl-Marx-Allee");
            street.setFeatureName("33");
            return Collections.singletonList(street);
        }
    }

    // Set in setUp; used to grant permissions, resolve strings and read the queues of started
    // activities and services.
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Starts each test from a reset server store, so status rows written by another test don't
        // reach these assertions.
        TestServer.start().store().reset();
        FakeMaps.install();
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen starts, since the map tab and the service both work with
        // location.
        shadowOf(app).grantPermissions(Const.getLocationPermissions());
        // A signed-in rider: the token is sent to the test server, and user 1 is the id the saved
        // status row is looked up by later.
        Preferences.saveAccessToken("token-rider");
        Preferences.saveUserUri("user://1");
        // Blocks until the local status is removed, so getLastSavedGeoStatus starts empty in each
        // test.
        GeoStatusRepository.getInstance().removeGeoStatus().blockingAwait();
    }

    @Test
    public void statusSetWithTimerRunsItsServiceAndIsClearedFromTheNotificationAction() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(5);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_map);
        idle(5);
        // The map's menu: its bikers button opens the geo status screen.
        main.findViewById(R.id.fab_plus).performClick();
        main.findViewById(R.id.fab_bikers).performClick();
        ShadowActivity.IntentForResult geoIntent = shadowOf(main).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, because a request code started from a fragment
        // carries the fragment's index in the upper bits.
        assertEquals(IGeoStatusView.GEO_STATUS_EDIT_REQUEST_CODE, geoIntent.requestCode & 0xffff);
        // Robolectric only records the started intent, so the test builds the geo status screen
        // itself from it; the same pattern is used for the timer, the service and the
        // notification's target.
        GeoStatusActivity geo = Robolectric.buildActivity(GeoStatusActivity.class, geoIntent.intent).setup().get();

        // The timer: 1, 3, 0 on its keypad make 1:30.
        geo.findViewById(R.id.timer_layout).performClick();
        ShadowActivity.IntentForResult timerIntent = shadowOf(geo).getNextStartedActivityForResult();
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class, timerIntent.intent).setup().get();
        for (int digit : new int[]{1, 3, 0}) {
            RecyclerView keys = timer.findViewById(R.id.list);
            // The keypad lists 1 to 9 at positions 0 to 8 and 0 at position 9; for the digits 1,
            // 3, 0 this clicks children 0, 2 and 9.
            keys.getChildAt(digit == 0 ? 9 : digit - 1).findViewById(R.id.digit).performClick();
            idle(1);
        }
        timer.findViewById(R.id.ready).performClick();
        idle(1);
        assertEquals(ITimerView.SET_TIMER_RESULT_CODE, shadowOf(timer).getResultCode());
        // receiveResult matches the request geo started by its intent, so the timer's result
        // intent reaches geo's result handling, as it would on a device.
        shadowOf(geo).receiveResult(timerIntent.intent, ITimerView.SET_TIMER_RESULT_CODE, shadowOf(timer).getResultIntent());
        // The three typed digits read as hours and minutes, one hour thirty minutes.
        assertEquals("01:30", ((TextView) geo.findViewById(R.id.timer)).getText().toString());

        geo.findViewById(R.id.geo_status_crash).performClick();
        ((TextView) geo.findViewById(R.id.geo_status_text)).setText("Lake loop");
        geo.findViewById(R.id.set_geostatus).performClick();
        // Setting waits on the server round trip; the screen finishes only after it succeeds.
        waitFor(geo::isFinishing);
        assertEquals(IGeoStatusView.GEO_STATUS_EDITED_RESULT_CODE, shadowOf(geo).getResultCode());

        // The row stored for user 1 holds the id sent by the crash choice and the typed text.
        JsonObject kept = TestServer.start().store().find("geostatuses", "user_id", "1");
        assertEquals(3, kept.get("geostatus_id").getAsLong());
        assertEquals("Lake loop", kept.get("geostatus_text").getAsString());

        // A new process (the system restarting the service) finds the status the last one saved.
        Field instance = GeoStatusRepository.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        // Rebuilt with the same user service and Gson as the app, before getInstance is called
        // again.
        GeoStatusRepository.init(ServiceFabric.getUserService(), ir.galvalin.app.Application.getGson());
        assertEquals(3, GeoStatusRepository.getInstance().getLastSavedGeoStatus().get().geoStatusId());

        // The service runs in the foreground with the status in its notification.
        Intent serviceIntent = geoStatusService();
        assertNotNull(serviceIntent);
        // The service is driven through onCreate and onStartCommand here, with flags 0 and start
        // id 1, using the intent the app recorded.
        ServiceController<GeoStatusService> service =
                Robolectric.buildService(GeoStatusService.class, serviceIntent).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The content text is the notification format filled with the crash label and the status
        // text.
        assertEquals(app.getString(R.string.geo_status_service_notification_text,
                        app.getString(R.string.geo_status_map_crash), "Lake loop"),
                shadowOf(notification).getContentText().toString());

        // While it runs, it sends the rider's fixes with their street (the geocoder's answer).
        idle(2);
        ShadowFusedLocation.deliver(52.5000, 13.4000);
        // This polls the object fetched earlier, so it relies on the store updating that row in
        // place when the service's update arrives.
        waitFor(() -> kept.has("coords"));
        assertEquals(52.5, kept.getAsJsonObject("coords").get("lat").getAsDouble(), 1e-9);
        // The address is the shadow geocoder's thoroughfare and feature name, joined by a comma
        // and a space.
        assertEquals("Karl-Marx-Allee, 33", kept.get("geostatus_address").getAsString());

        // Its action opens the map tab, where the status card shows the time left and clears it.
        notification.contentIntent.send();
        idle(2);
        // Sending the pending intent only records the activity start on the application; the main
        // screen is built from that recorded intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        MainActivity fromNotification = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        idle(5);
        assertEquals(R.id.tab_map,
                ((BottomNavigationView) fromNotification.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        View card = fromNotification.findViewById(R.id.geo_status_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(app.getString(R.string.geo_status_map_crash), text(fromNotification, R.id.geo_status_title));
        // The 1:30 set on the keypad shows here as the time left, 1 h 30 min.
        assertEquals(app.getString(R.string.geo_status_time, "1 h 30 min"), text(fromNotification, R.id.geo_status_time));

        fromNotification.findViewById(R.id.remove_geo_status).performClick();
        idle(2);
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(GeoStatusRepository.getInstance().getLastSavedGeoStatus().isPresent());
        // Removing the status also makes the running service stop itself, which its shadow
        // records.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void theServiceStopsWhenTheStatusRunsOut() throws Exception {
        // Sets a status that ends one minute from now straight through the repository; subscribe
        // does not wait, so the next line polls until the service start is recorded.
        GeoStatusRepository.getInstance().setGeoStatus(app, 3, "Lake loop", System.currentTimeMillis() + 60_000).subscribe();
        Intent serviceIntent = waitFor(this::geoStatusService);
        ServiceController<GeoStatusService> service =
                Robolectric.buildService(GeoStatusService.class, serviceIntent).create().startCommand(0, 1);
        idle(2);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // Moving the main looper's clock two minutes on passes the 60 000 ms end, after which the
        // service must have stopped itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void statusNeedsATimeAndReportsAServerError() throws Exception {
        GeoStatusActivity geo = Robolectric.setupActivity(GeoStatusActivity.class);
        geo.findViewById(R.id.set_geostatus).performClick();
        idle(2);
        // With no timer chosen, setting is refused with a hint in the timer field, and the screen
        // stays open.
        assertEquals(app.getString(R.string.geo_status_timer_wrong), text(geo, R.id.timer_text));
        assertFalse(geo.isFinishing());

        geo.findViewById(R.id.timer_layout).performClick();
        idle(1);
        // The timer screen is skipped: its result is faked with an intent holding 0 hours and 45
        // minutes.
        shadowOf(geo).receiveResult(shadowOf(geo).getNextStartedActivity(), ITimerView.SET_TIMER_RESULT_CODE,
                new Intent().putExtra("HOUR_COUNT", 0).putExtra("MINUTE_COUNT", 45));
        // The server is down only for this click; finally restarts it even if the toast never
        // comes, so later tests still have a server.
        TestServer.stop();
        try {
            geo.findViewById(R.id.set_geostatus).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
        } finally {
            TestServer.start();
        }
        assertFalse(geo.isFinishing());
        // A failed set starts no service and saves nothing locally.
        assertNull(geoStatusService());
        assertFalse(GeoStatusRepository.getInstance().getLastSavedGeoStatus().isPresent());
    }

    // Returns the first recorded start whose explicit component is GeoStatusService, or null;
    // starts without a component are skipped.
    private Intent geoStatusService() {
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(GeoStatusService.class.getName())) return intent;
        }
        return null;
    }

    // The id must name a TextView in the activity; a missing view ends in a NullPointerException.
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
