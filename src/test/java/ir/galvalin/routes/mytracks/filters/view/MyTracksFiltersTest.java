/*
 * Checks that the filters screen narrows my tracks by status, then by length. Three finished
 * tracks are made through the app's own services against the reset test server. My tracks is then
 * opened from the More tab. Each filter pass goes through the same steps: `openFilters` builds the
 * filters activity from the intent the main screen started, the test changes a control, and
 * `apply` hands the filters' result back to the main screen as the system would. After each pass
 * the test waits until `trackIds` shows the expected set of track rows. The store reset and the
 * token come before the activity is built, so the first list loads from fresh data as this rider.
 */
package ir.galvalin.routes.mytracks.filters.view;

import static org.robolectric.Shadows.shadowOf;
import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.routes.startroute.RideTest.find;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.api.Extends;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.app.Preferences;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.main.views.MainBottomTabManager;
import ir.galvalin.routes.mytracks.list.adapter.MyTracksContentAdapter;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksTrackItem;
import ir.galvalin.routes.mytracks.list.view.MyTracksFragment;

/** My tracks narrowed by the filters screen: by status, then by length. */
@RunWith(RobolectricTestRunner.class)
public class MyTracksFiltersTest {

    @Test
    public void filtersNarrowMyTracksByStatusAndLength() throws Exception {
        TestServer.start().store().reset();
        Preferences.saveAccessToken("token-rider");
        // Each track is chosen so that one filter step drops it. The trip status drops `longRide`
        // (EMPTY, 5000 m). The length cut near 3 km then drops `longTrip` (20000 m) and keeps
        // `shortTrip` (1200 m).
        long shortTrip = finishedTrack(RouteTrackStatus.TRIP, 1200);
        long longRide = finishedTrack(RouteTrackStatus.EMPTY, 5000);
        long longTrip = finishedTrack(RouteTrackStatus.TRIP, 20000);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(MainBottomTabManager.TAB_MORE_ID);
        waitFor(() -> (View) activity.findViewById(R.id.rides_layout)).performClick();
        MyTracksFragment myTracks = waitFor(() -> find(activity, MyTracksFragment.class));
        // Ids are compared as sets, so row order and the summary row do not matter. `waitFor`
        // keeps polling until the paged list has loaded all three.
        waitFor(() -> trackIds(myTracks).equals(new HashSet<>(Arrays.asList(shortTrip, longRide, longTrip))));

        MyTracksFiltersActivity filters = openFilters(activity, myTracks);
        // Only the trip status is picked here, so the expected list keeps the two TRIP tracks.
        filters.findViewById(R.id.status_trip).performClick();
        apply(activity, filters);
        waitFor(() -> trackIds(myTracks).equals(new HashSet<>(Arrays.asList(shortTrip, longTrip))));

        // Lengths run from 1 km to 100 km on an accelerating scale: a quarter of the bar is 3 km.
        MyTracksFiltersActivity lengthFilters = openFilters(activity, myTracks);
        lengthFilters.findViewById(R.id.length_title).performClick();
        // The bar is polled until layout gives it a width, because every touch position below is
        // computed from that width.
        View bar = waitFor(() -> lengthFilters.findViewById(R.id.length_seek_bar).getWidth() > 0 ? lengthFilters.findViewById(R.id.length_seek_bar) : null);
        // The drag starts at the bar's right end (width - 1) and moves to a quarter of the width.
        // Per the comment above, this moves that end of the range down to about 3 km.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() - 1);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 4f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 4f);
        apply(activity, lengthFilters);
        waitFor(() -> trackIds(myTracks).equals(new HashSet<>(Arrays.asList(shortTrip))));
    }

    /** A finished track of the rider, made through the app's own services as the finish does. */
    private static long finishedTrack(RouteTrackStatus status, long lengthMetres) {
        // Each `blockingGet` waits for the server's answer, so the track and its stats exist
        // before the main activity loads my tracks.
        long trackId = ServiceFabric.getTrackService().createTrack(null, null, null, null, status,
                YesNo.N, YesNo.N, Extends.defaults()).blockingGet().id();
        ServiceFabric.getTrackStatsService().postTrackStats(trackId, 30f, 50f, 2f, 3f, 20f, 25f, 4L,
                null, null, lengthMetres / 10.0, lengthMetres, Extends.defaults()).blockingGet();
        return trackId;
    }

    private static MyTracksFiltersActivity openFilters(MainActivity activity, MyTracksFragment myTracks) throws Exception {
        myTracks.requireView().findViewById(R.id.filters_button).performClick();
        // `peek` leaves the intent queued. `apply` later removes it with
        // `getNextStartedActivityForResult`, so the second `openFilters` sees the new intent, not
        // this one.
        ShadowActivity.IntentForResult started = waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult());
        return Robolectric.buildActivity(MyTracksFiltersActivity.class, started.intent).setup().get();
    }

    private static void apply(MainActivity activity, MyTracksFiltersActivity filters) {
        // Work the filters screen posted to the main looper is run first, so the apply click sees
        // every change made before it.
        shadowOf(Looper.getMainLooper()).idle();
        filters.findViewById(R.id.apply_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The filters activity's result code and data are delivered to the main activity against
        // the request intent, as the system would do when the filters screen finishes.
        shadowOf(activity).receiveResult(started, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The event's down time and event time are both now. The y coordinate is the view's
        // vertical middle, so only x chooses the position on the bar.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    private static Set<Long> trackIds(MyTracksFragment fragment) {
        List<MyTracksItem> items = ((MyTracksContentAdapter) ((RecyclerView) fragment.requireView().findViewById(R.id.list)).getAdapter()).getCurrentList();
        Set<Long> ids = new HashSet<>();
        // The adapter's list is null before the first load. It is treated as empty, so `waitFor`
        // keeps polling instead of throwing.
        for (MyTracksItem item : items == null ? new ArrayList<MyTracksItem>() : items) {
            if (item instanceof MyTracksTrackItem) ids.add(((MyTracksTrackItem) item).trackId());
        }
        return ids;
    }
}
