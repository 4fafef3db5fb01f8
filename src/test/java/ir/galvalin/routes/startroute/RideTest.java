/*
 * Covers a full ride on the start tab, the bike choice, the start checks, my tracks paging and
 * totals, and the writing of the last second's speeds. `setUp` resets the test server's store,
 * signs the rider in, grants location permissions, and declares the GPS and accelerometer
 * features. It also registers three sensors and turns the GPS provider on; each test relies on
 * this order. Screens are reached through `MainActivity`'s bottom navigation, polled with
 * `waitFor`, and located by `find`, which walks the fragment tree. `ride` pushes simulated fixes
 * through the location manager and posts sensor events onto the tracking service's thread.
 * `seedRides` copies seeded track 331 into enough rides to fill more than one page.
 */
package ir.galvalin.routes.startroute;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.app.Preferences;
import ir.galvalin.db.GalvalinDatabase;
import ir.galvalin.db.TrackDataDao;
import ir.galvalin.db.entity.DbTrack;
import ir.galvalin.db.entity.DbTrackPart;
import ir.galvalin.db.model.SpeedListItem;
import ir.galvalin.db.model.TrackSpeedList;
import ir.galvalin.garage.edit.views.EditGarageActivity;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.main.views.MainBottomTabManager;
import ir.galvalin.module.angleview.databinding.ViewAngleBinding;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedAccelerationAndSpeed;
import ir.galvalin.module.routetracker.TrackingService;
import ir.galvalin.routes.dialog.FinishRideDialog;
import ir.galvalin.routes.dialog.NoDeviceFeaturesDialog;
import ir.galvalin.routes.dialog.SetRouteStatusDialog;
import ir.galvalin.routes.mytracks.list.adapter.MyTracksContentAdapter;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksTrackItem;
import ir.galvalin.routes.mytracks.list.view.MyTracksFragment;
import ir.galvalin.routes.selectbike.adapter.model.BikeSelectionItem;
import ir.galvalin.routes.selectbike.view.SelectBikeActivity;
import ir.galvalin.routes.startedroutetabs.container.view.StartedRouteTabsFragment;
import ir.galvalin.routes.startedroutetabs.tabs.statistics.view.StartedRouteStatisticsFragment;
import ir.galvalin.routes.startedroutetabs.tabs.timer.view.StartedRouteTimerFragment;
import ir.galvalin.routes.startroute.view.StartRouteFragment;
import ir.galvalin.routes.tripfinishtabs.container.view.TripFinishTabsFragment;
import ir.galvalin.routes.tripfinishtabs.tabs.abouttrip.view.AboutTripFragment;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.tracking.dataconsumer.TrackingDataConsumerProvider;
import ir.galvalin.server.Store;

/**
 * A ride from the start tab: TrackingService gets recorded fixes and sensor events through the
 * framework's location and sensor managers, the timer and the stats move, the ride is finished and
 * saved, and it shows in my tracks (More, rides). The start tab's bike choice lists the user's
 * bikes.
 */
@RunWith(RobolectricTestRunner.class)
public class RideTest {

    /**
     * `G` and `LEAN` build the gravity vector that `ride` sends: x = G·sin 15°, y = G·cos 15°. The
     * timer screen is expected to read this as a 15° lean.
     */
    private static final float G = 9.8f;
    private static final double LEAN = Math.toRadians(15);
    /**
     * This is read once when the class loads, and each fix's time counts whole seconds from it.
     * Fixes from separate `ride` calls therefore stay one second apart: fix n is always start +
     * n·1000 ms.
     */
    private static final long RIDE_START_MILLIS = System.currentTimeMillis();

    private SensorManager sensors;
    private LocationManager locations;

    @Before
    public void setUp() {
        TestServer.start().store().reset();
        Preferences.saveAccessToken("token-rider");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // `ride` sends events to every sensor listed under `TYPE_ALL`, so these three types are
        // exactly the sensors that get readings.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GRAVITY, Sensor.TYPE_LINEAR_ACCELERATION}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void rideIsTimedMeasuredFinishedAndListedInMyTracks() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(MainBottomTabManager.TAB_START_ID);
        StartRouteFragment start = waitFor(() -> find(activity, StartRouteFragment.class));
        start.requireView().findViewById(R.id.start_button).performClick();

        // Robolectric records the started service; the test runs it as the system would.
        ServiceController<TrackingService> service = Robolectric.buildService(TrackingService.class, waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return started == null || started.getExtras() != null ? started : null;
        })).create().startCommand(0, 1);
        StartedRouteTimerFragment timer = waitFor(() -> find(activity, StartedRouteTimerFragment.class));
        ride(0, 8);
        // The first non-empty timer text is kept, so a later wait can tell that the timer has
        // moved on.
        String earlyTime = waitFor(() -> text(timer, R.id.timer).isEmpty() ? null : text(timer, R.id.timer));
        // Each reading ends the running part at its own time, so readings a second after the shown
        // time move the timer on.
        Thread.sleep(1100);
        // The distance is stored every five seconds of fixes, and the last fix waits for a later
        // reading; 23 fixes put the stored distance at 0.2 km whichever fix the last store fell on.
        ride(8, 23);

        waitFor(() -> !text(timer, R.id.timer).equals(earlyTime));
        // 12 m/s × 3.6 = 43.2 km/h, shown as "43 km/h". The non-breaking space in the text is
        // swapped for a plain one before the compare.
        assertEquals("43 km/h", text(timer, R.id.speed).replace('\u00a0', ' '));
        waitFor(() -> text(timer, R.id.distance).startsWith("0.2"));
        TextView angle = ViewAngleBinding.bind(timer.requireView().findViewById(R.id.angle)).angleText;
        // With linear acceleration at zero and gravity leaned as built in `ride`, the angle view
        // must show the 15 from `LEAN`.
        assertEquals(activity.getString(R.string.degrees, 15), angle.getText().toString());

        ((ViewPager) find(activity, StartedRouteTabsFragment.class).requireView().findViewById(R.id.pager)).setCurrentItem(2);
        StartedRouteStatisticsFragment statistics = waitFor(() -> find(activity, StartedRouteStatisticsFragment.class));
        waitFor(() -> text(statistics, R.id.max_speed).startsWith("43"));

        timer.requireView().findViewById(R.id.finish_button).performClick();
        FinishRideDialog finishDialog = waitFor(() -> find(activity, FinishRideDialog.class));
        finishDialog.requireView().findViewById(R.id.ok_button).performClick();
        // The OK in the finish dialog makes the service stop itself. `destroy` then runs
        // `onDestroy`, as the system would after that stop.
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();

        TripFinishTabsFragment finish = waitFor(() -> find(activity, TripFinishTabsFragment.class));
        AboutTripFragment about = waitFor(() -> find(activity, AboutTripFragment.class));
        waitFor(() -> !text(about, R.id.distance_my).isEmpty());
        // The finished trip's path, as its points tab draws it, lies on the seeded road.
        List<List<LatLng>> path = finish.provideModel().getTrackId()
                .flatMap(trackId -> finish.provideModel().getTrackPath(trackId)).blockingGet();
        // The check takes the last point of the first path segment, to within 1e-6 degrees.
        assertEquals(37.6096, path.get(0).get(path.get(0).size() - 1).longitude, 1e-6);
        finish.requireView().findViewById(R.id.save_button).performClick();
        // Saving the trip brings the start fragment back into view, and the test waits for that
        // before reading the store.
        waitFor(() -> start.isVisible());

        JsonObject track = TestServer.start().store().find("tracks", "user_id", "1");
        // The store keeps the saved ride's flag as the string "y".
        assertEquals("y", Store.str(track, "is_passed"));
        long length = TestServer.start().store().find("track_stats", "track_id", Store.str(track, "track_id"))
                .getAsJsonObject("metrics").get("length").getAsLong();
        // The fixes are 0.0001° of latitude apart (about 11 m each), so the stored length must
        // clearly pass 100 m.
        assertTrue(length > 100);

        navigation.setSelectedItemId(MainBottomTabManager.TAB_MORE_ID);
        waitFor(() -> (View) activity.findViewById(R.id.rides_layout)).performClick();
        MyTracksFragment myTracks = waitFor(() -> find(activity, MyTracksFragment.class));
        MyTracksTrackItem listed = waitFor(() -> trackItem(myTracks));
        assertEquals(Long.parseLong(Store.str(track, "track_id")), listed.trackId());
        // The listed distance must match the stored length to within 1 m.
        assertEquals(length, listed.distance(), 1);
        // The summary shows as the first row, the ride's row below it, and the screen draws.
        RecyclerView rows = myTracks.requireView().findViewById(R.id.list);
        View summary = waitFor(() -> rows.getChildAt(0));
        // Child 0 of the list is the summary row. With one saved ride, its trip count reads "1".
        assertEquals("1", ((TextView) summary.findViewById(R.id.trip_count_value)).getText().toString());
        // Its speeds in km/h (12 m/s is 43 km/h), its lean angles in degrees alone.
        assertTrue(((TextView) summary.findViewById(R.id.average_speed)).getText().toString().startsWith("43"));
        assertTrue(((TextView) summary.findViewById(R.id.angles)).getText().toString().endsWith("°"));
        // Scrolling first makes the list bind a view holder for adapter position 2, so the lookup
        // below can return one.
        rows.scrollToPosition(2);
        View ride = waitFor(() -> rows.findViewHolderForAdapterPosition(2)).itemView;
        // The expected text is built with the same string resource and `UnitUtils.mToKm`
        // conversion the row uses, from the listed distance.
        assertEquals(activity.getString(R.string.distance_km, UnitUtils.mToKm(listed.distance())),
                ((TextView) ride.findViewById(R.id.distance)).getText().toString());
        View screen = activity.getWindow().getDecorView();
        // The whole window is drawn into a bitmap of its own size. A failure while drawing any row
        // would throw here.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theBikeChoiceShowsTheRidersBikesAndATapChoosesOne() throws Exception {
        // Both the token and the user uri are set to user 2 before the activity is built, so the
        // bike list loads that user's bikes.
        Preferences.saveAccessToken("token-sara");
        Preferences.saveUserUri("user://2");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(MainBottomTabManager.TAB_START_ID);
        StartRouteFragment start = waitFor(() -> find(activity, StartRouteFragment.class));
        start.requireView().findViewById(R.id.bike_container).performClick();
        Intent opened = waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult()).intent;
        SelectBikeActivity choice = Robolectric.buildActivity(SelectBikeActivity.class, opened).setup().get();

        // "No bike" and Sara's two bikes; the add control opens the garage's bike editor.
        RecyclerView rows = choice.findViewById(R.id.list);
        // Three rows: "No bike" plus the two seeded bikes, as the comment above says.
        waitFor(() -> rows.getChildCount() == 3);
        TextView add = choice.findViewById(R.id.add_fab);
        add.performClick();
        // The add control starts the bike editor for result. `getNext` also removes that intent
        // from the queue.
        assertEquals(EditGarageActivity.class.getName(), shadowOf(choice).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Pending main-looper work is run before the bike row is read and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        View bike = rows.getChildAt(2);
        String name = ((TextView) bike.findViewById(R.id.name)).getText().toString();
        assertFalse(name.isEmpty());
        bike.findViewById(R.id.root).performClick();
        assertEquals(View.VISIBLE, bike.findViewById(R.id.check_mark).getVisibility());
        choice.findViewById(R.id.close).performClick();
        assertTrue(choice.isFinishing());

        // The choice screen's result goes back to the main screen against the intent that opened
        // it. The start fragment must then show the same bike name that was tapped.
        shadowOf(activity).receiveResult(opened, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals(name, text(start, R.id.bike_selection));
    }

    @Test
    public void theBikeChoiceListsEveryBikePastItsFirstPage() throws Exception {
        Store store = TestServer.start().store();
        // Seventy copies of bike 1 are given to user 1, so the bike list needs more than its first
        // page. `bike_id` is removed so the store gives each copy a new id. The uri argument is
        // read after `insert` runs, from the id now on the copy.
        for (int i = 0; i < 70; i++) {
            JsonObject bike = store.find("bikes", "bike_id", "1").deepCopy();
            bike.remove("bike_id");
            bike.addProperty("user_id", "1");
            store.insert("bikes", "bike_id", bike).addProperty("uri", "bike://" + bike.get("bike_id").getAsString());
        }
        Preferences.saveUserUri("user://1");
        SelectBikeActivity choice = Robolectric.buildActivity(SelectBikeActivity.class).setup().get();
        RecyclerView rows = choice.findViewById(R.id.list);
        PagedList<?> items = waitFor(() -> ((PagedListAdapter<?, ?>) rows.getAdapter()).getCurrentList());
        // The `+ 1` counts the "No bike" row alongside every bike user 1 owns, seeded or added.
        int count = store.where("bikes", "user_id", "1").size() + 1;
        assertEquals(count, items.size());
        // Loading around the last index pulls in the later pages. The wait below holds until that
        // last slot is no longer an empty placeholder.
        items.loadAround(count - 1);
        waitFor(() -> ((PagedListAdapter<?, ?>) rows.getAdapter()).getCurrentList().get(count - 1) != null);

        // "No bike" and each bike once: none left out, none twice.
        Set<Long> ids = new HashSet<>();
        for (Object item : ((PagedListAdapter<?, ?>) rows.getAdapter()).getCurrentList()) ids.add(((BikeSelectionItem) item).id());
        // The list already holds `count` items, so `count` distinct ids means no bike is missing
        // and none appears twice.
        assertEquals(count, ids.size());
    }

    @Test
    public void withoutGpsTheRideDoesNotStart() throws Exception {
        // This overrides the GPS feature set in `setUp`, before the activity checks it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(MainBottomTabManager.TAB_START_ID);
        waitFor(() -> find(activity, StartRouteFragment.class)).requireView().findViewById(R.id.start_button).performClick();

        waitFor(() -> find(activity, NoDeviceFeaturesDialog.class));
        // No track is created on the server and the tracking service never starts; only the dialog
        // shows.
        assertTrue(TestServer.start().store().where("tracks", "user_id", "1").isEmpty());
        assertFalse(TrackingService.isRunning());
    }

    @Test
    public void theStatusChoiceIsShownAgainWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) screen.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(MainBottomTabManager.TAB_START_ID);
        waitFor(() -> find(screen.get(), StartRouteFragment.class)).requireView().findViewById(R.id.status_container).performClick();
        waitFor(() -> find(screen.get(), SetRouteStatusDialog.class));

        // Recreation builds a new activity instance, so the second `find` must locate a restored
        // dialog in the new fragment manager.
        screen.recreate();
        waitFor(() -> find(screen.get(), SetRouteStatusDialog.class));
    }

    @Test
    public void myTracksListsEveryRidePastItsFirstPage() throws Exception {
        Set<Long> seeded = seedRides(60, 3600);
        MyTracksFragment myTracks = openMyTracks();
        RecyclerView rows = myTracks.requireView().findViewById(R.id.list);
        PagedList<MyTracksItem> items = waitFor(() -> ((MyTracksContentAdapter) rows.getAdapter()).getCurrentList());
        int size;
        // Each pass loads around the current last item and lets work run. The loop stops on the
        // first pass that adds nothing, which means the list is fully loaded.
        do {
            size = items.size();
            items.loadAround(size - 1);
            idle(10);
        } while (items.size() > size);

        // Each ride once: none left out, none twice.
        List<Long> listed = new ArrayList<>();
        for (MyTracksItem item : items) if (item instanceof MyTracksTrackItem) listed.add(((MyTracksTrackItem) item).trackId());
        // The size check catches duplicates that the set comparison below would hide.
        assertEquals(seeded.size(), listed.size());
        assertEquals(seeded, new HashSet<>(listed));
    }

    @Test
    public void myTracksSumsTheRideTimesInDays() throws Exception {
        // A rider in Tehran, where the calendar's days are not all 24 hours long.
        DateTimeZone zone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tehran"));
        try {
            seedRides(60, 3600);
            RecyclerView rows = openMyTracks().requireView().findViewById(R.id.list);
            View summary = waitFor(() -> rows.getChildAt(0));
            // 60 rides × 3600 s = 216000 s = 60 h. The summary must show that as 2 days 12 hours.
            assertEquals("2d12h0min", ((TextView) summary.findViewById(R.id.duration_value)).getText().toString());
        } finally {
            DateTimeZone.setDefault(zone);
        }
    }

    @Test
    public void closingTheRideWritesTheSpeedsOfItsLastSecondAtOnce() throws Exception {
        // The clock of the one-second speed windows stands still, so only close() ends the last one.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        try {
            long trackId = 901;
            TrackDataDao dao = GalvalinDatabase.getInstance(RuntimeEnvironment.getApplication()).trackDataDao();
            // The parent track row is stored first. Each DAO call here is subscribed on the io
            // scheduler and blocked on.
            dao.insertTrack(DbTrack.create(trackId, 0)).subscribeOn(Schedulers.io()).blockingAwait();
            var consumer = new TrackingDataConsumerProvider(trackId).provide();
            consumer.accept(Flowable.just(CalculatedAccelerationAndSpeed.create(0, 0, -4, -4, -4, 100),
                    CalculatedAccelerationAndSpeed.create(0, 0, -6, -5, -6, 300)));
            // Polling for the part whose max speed is -6 confirms that the second reading was
            // taken in before `close` is called.
            DbTrackPart part = waitFor(() -> dao.observePartsForTrack(trackId).subscribeOn(Schedulers.io()).blockingFirst().stream()
                    .filter(stored -> stored.maxSpeed() == -6).findFirst().orElse(null));
            ((AutoCloseable) consumer).close();
            List<SpeedListItem> speeds = waitFor(() -> dao.getTrackPartSpeeds(trackId, part.partStartTimestamp())
                    .subscribeOn(Schedulers.io()).map(TrackSpeedList::speeds).filter(list -> !list.isEmpty()).blockingGet());
            // The first speed stored for that part must be -5.
            assertEquals(-5, speeds.get(0).speed(), 1e-6);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void aFailingPageOfMyTracksShowsTheErrorOnceAndKeepsTheList() throws Exception {
        seedRides(60, 3600);
        RecyclerView rows = openMyTracks().requireView().findViewById(R.id.list);
        PagedList<MyTracksItem> items = waitFor(() -> ((MyTracksContentAdapter) rows.getAdapter()).getCurrentList());
        // `waitFor` gets null while the first page is empty and keeps polling. It returns the size
        // once rows arrive.
        int size = waitFor(() -> items.isEmpty() ? null : items.size());
        // With the server stopped, the next page load fails.
        TestServer.stop();
        items.loadAround(size - 1);
        idle(20);
        assertEquals(1, ShadowToast.shownToastCount());
        // The adapter must still hold the very same `PagedList` instance after the failure, not a
        // replacement.
        assertSame(items, ((MyTracksContentAdapter) rows.getAdapter()).getCurrentList());
    }

    /** Gives the rider count rides of the seeded track's stats, each the given seconds long, and their sums; returns their ids. */
    private static Set<Long> seedRides(int count, long seconds) {
        Store store = TestServer.start().store();
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < count; i++) {
            JsonObject track = store.find("tracks", "track_id", "331").deepCopy();
            track.remove("track_id");
            track.remove("route_id");
            track.addProperty("user_id", "1");
            // The uri argument is built after `insert` runs, from the track id that the insert
            // gave the copy.
            store.insert("tracks", "track_id", track).addProperty("uri", "track://" + Store.str(track, "track_id"));
            JsonObject stats = store.find("track_stats", "track_id", "331").deepCopy();
            stats.remove("track_stat_id");
            stats.addProperty("track_id", Long.parseLong(Store.str(track, "track_id")));
            stats.addProperty("route_id", 0L);
            stats.addProperty("user_id", 1L);
            stats.getAsJsonObject("metrics").addProperty("time", seconds);
            // The track is linked to the stats row that was just inserted, using the id that
            // insert assigned.
            track.addProperty("track_stat_id", Store.str(store.insert("track_stats", "track_stat_id", stats), "track_stat_id"));
            ids.add(Long.parseLong(Store.str(track, "track_id")));
        }
        JsonObject user = store.find("users", "user_id", "1");
        user.add("stats", store.find("track_stats", "track_id", "331").getAsJsonObject("metrics").deepCopy());
        JsonObject sum = new JsonObject();
        sum.addProperty("count", count);
        for (String metric : new String[]{"time", "length"}) {
            long value = metric.equals("time") ? seconds : 9800;
            sum.addProperty(metric, value * count);
            sum.addProperty(metric + "_min", value);
            sum.addProperty(metric + "_max", value);
        }
        user.add("stats_sum", sum);
        return ids;
    }

    private static MyTracksFragment openMyTracks() throws Exception {
        // Every call builds a new `MainActivity`, then goes More, then rides.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(MainBottomTabManager.TAB_MORE_ID);
        waitFor(() -> (View) activity.findViewById(R.id.rides_layout)).performClick();
        return waitFor(() -> find(activity, MyTracksFragment.class));
    }

    /**
     * Fixes (one a second, 11 m north each, 12 m/s, 8 satellites) with gravity leaning 15 degrees
     * left and the accelerometers; sensor events go to the tracker's own thread, where the system
     * would deliver them (Robolectric's sensor manager calls listeners on the caller's thread).
     */
    private void ride(int from, int to) throws Exception {
        // The handler runs posted work on the tracking service's own looper, found by thread name.
        Handler trackerThread = new Handler(trackerLooper());
        for (int second = from; second < to; second++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each second moves the fix 0.0001° north at a fixed longitude.
            fix.setLatitude(55.75 + second * 0.0001);
            fix.setLongitude(37.61);
            fix.setAltitude(150);
            fix.setSpeed(12);
            fix.setTime(RIDE_START_MILLIS + second * 1000L);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Bundle extras = new Bundle();
            extras.putInt("satellites", 8);
            fix.setExtras(extras);
            shadowOf(locations).simulateLocation(fix);
            // The sensor events are posted rather than sent here, so listeners run on the tracker
            // thread, not on the test thread.
            trackerThread.post(() -> {
                for (Sensor sensor : sensors.getSensorList(Sensor.TYPE_ALL)) {
                    // Linear acceleration is zero. Every other sensor gets the leaned gravity
                    // vector.
                    float[] values = sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION ? new float[]{0, 0, 0}
                            : new float[]{(float) (G * Math.sin(LEAN)), (float) (G * Math.cos(LEAN)), 0};
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                            .setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
                }
            });
            // The tracker thread gets real time to handle the posted events before the main looper
            // moves on.
            Thread.sleep(20);
            // The main looper's clock advances one second per fix and runs whatever falls due in
            // that second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static Looper trackerLooper() {
        // The tracking service must already be running. Otherwise no thread has this name and the
        // search throws.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("tracking-service-thread")) return ((HandlerThread) thread).getLooper();
        }
        throw new AssertionError("no tracking thread");
    }

    private static MyTracksTrackItem trackItem(MyTracksFragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(R.id.list);
        MyTracksContentAdapter adapter = (MyTracksContentAdapter) list.getAdapter();
        // A missing adapter or list gives null, so `waitFor` retries instead of failing.
        if (adapter == null || adapter.getCurrentList() == null) return null;
        for (MyTracksItem item : adapter.getCurrentList()) {
            if (item instanceof MyTracksTrackItem) return (MyTracksTrackItem) item;
        }
        return null;
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    public static <T> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            // A fragment only matches once it has a view. The search then goes depth-first into
            // child fragment managers, and the first match in list order wins.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }
}
