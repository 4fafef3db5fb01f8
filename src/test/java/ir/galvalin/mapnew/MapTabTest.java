/*
 * Drives the main screen's map tab under Robolectric against TestServer's store, with FakeMaps in
 * place of the map and ShadowFusedLocation in place of the location service. Each test seeds the
 * store, opens the tab through openMapTab or openMapTabAt, and then waits for markers, polylines
 * or views that appear asynchronously. The fix that is delivered decides where the camera goes and
 * which box of objects is asked for. Markers are told apart by the MapPoint in their tag. Clicking
 * a marker opens an info card in the item_map_object container; other tests cover the filter
 * screen round trip and a refused location permission.
 */
package ir.galvalin.mapnew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.stream.Collectors;

import ir.galvalin.FakeMaps;
import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.map.filter.views.MapFilterActivity;
import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.mapnew.views.TabMapFragment;
import ir.galvalin.mapnew.views.info_card.BikerInfoCard;
import ir.galvalin.mapnew.views.info_card.RouteInfoCard;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFusedLocation.class)
public class MapTabTest {

    /**
     * Set only by openMapTab, so tearDown can take the activity down; it stays null in a test that
     * never opens the tab.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The store is reset before every test, so records a test adds, such as coordinates or
        // favourites, do not carry into the next one.
        TestServer.start().store().reset();
        FakeMaps.install();
        // Both values must already be in Preferences when openMapTab builds MainActivity.
        Preferences.saveAccessToken("token-rider");
        Preferences.saveUserUri("user://1");
    }

    /** A map left running would ask for the location again in the next test. */
    @After
    public void tearDown() throws InterruptedException {
        // The lifecycle is ended in the system's order, pause, stop, destroy; idle(1) then lets
        // posted work settle before the next setUp.
        if (controller != null) controller.pause().stop().destroy();
        idle(1);
    }

    @Test
    public void mapTabLoadsTheObjectsOfItsBoxAndOpensAnInfoCard() throws Exception {
        // Max Weber (user://3) is out in Berlin too, as is the company address of the same number.
        TestServer.start().store().find("geostatuses", "user_id", "3").add("coords",
                JsonParser.parseString("{\"lat\": 52.4990, \"lon\": 13.4180}"));
        // The rider's fix in Berlin: the camera goes there and the map asks for that box.
        MainActivity main = openMapTabAt(52.5200, 13.4050);
        // Besides the rider's own marker, the two bikers and the company address, each a marker of
        // its own kind; the seeded addresses in Isfahan and Tehran lie outside the box.
        waitFor(() -> FakeMaps.map().markers.size() == 4);
        // Zoom is compared exactly (delta 0), so any change to the camera's zoom on the first fix
        // breaks this check.
        assertEquals(10f, FakeMaps.map().zoom, 0);
        // List equality depends on order: the user markers must come in this order in FakeMaps'
        // marker list.
        assertEquals(List.of("user://2", "user://3"), uris(MapPoint.Type.User));
        assertEquals(List.of("company_address://3"), uris(MapPoint.Type.Place));
        assertEquals("Berlin Bike Service", ((MapPoint) marker(MapPoint.Type.Place).tag()).placeInfo().name());

        assertTrue(FakeMaps.map().click(marker(MapPoint.Type.User)));
        ViewGroup cardContainer = main.findViewById(R.id.item_map_object);
        // The card may be added after the click returns, so the test waits for exactly one child
        // instead of reading it at once.
        waitFor(() -> cardContainer.getChildCount() == 1);
        BikerInfoCard card = (BikerInfoCard) cardContainer.getChildAt(0);
        assertEquals(View.VISIBLE, cardContainer.getVisibility());
        assertEquals("sara", text(card, R.id.tv_name));
        assertEquals("Along the Spree", text(card, R.id.tv_description));
        assertEquals("Alexanderplatz, Berlin", text(card, R.id.tv_address));
        // The distance is compared as exact text with three decimals and a unit, so any change to
        // how distances are formatted breaks this check.
        assertEquals("0.594 km", text(card, R.id.tv_destination));
    }

    @Test
    public void aRouteInTheBoxOpensItsCardWhichMakesItAFavourite() throws Exception {
        // At Tajrish, where the seeded Darband loop starts; its way runs up to Darband.
        TestServer.start().store().find("routes", "route_id", "310").add("ways", JsonParser.parseString(
                "[[{\"lat\": 35.8046, \"lon\": 51.4266}, {\"lat\": 35.827, \"lon\": 51.4253}]]"));
        MainActivity main = openMapTabAt(35.8046, 51.4266);
        // Markers load asynchronously after the fix, so the test waits for a route marker before
        // clicking it.
        waitFor(() -> marker(MapPoint.Type.Route) != null);

        assertTrue(FakeMaps.map().click(marker(MapPoint.Type.Route)));
        ViewGroup cardContainer = main.findViewById(R.id.item_map_object);
        // waitFor yields the lambda's value once it is non-null, so card is the container's only
        // child, cast to RouteInfoCard, as soon as it exists.
        RouteInfoCard card = waitFor(() -> cardContainer.getChildCount() == 1 ? (RouteInfoCard) cardContainer.getChildAt(0) : null);
        assertEquals("Darband loop", text(card, R.id.tv_title));
        card.getModal().performClick();
        waitFor(() -> TestServer.start().store().find("favorites", "uri", "route://310") != null);
        waitFor(() -> Boolean.TRUE.equals(card.isFavorite()));

        // Its to-point button opens the start tab on the route, with the route's way drawn.
        card.getToPoint().performClick();
        // Two polylines are expected; the second one, index 1, must carry the route's way, with
        // Points equal to the two seeded coordinates in order.
        waitFor(() -> FakeMaps.map().polylines.size() == 2);
        assertEquals(List.of(new LatLng(35.8046, 51.4266), new LatLng(35.827, 51.4253)),
                FakeMaps.map().polylines.get(1).values.get("Points"));
    }

    @Test
    public void aRouteTappedBeforeTheRidersFixOpensItsCard() throws Exception {
        // The Darband loop starts where the map looks before any fix has come.
        TestServer.start().store().find("points", "point_id", "311").add("coords",
                JsonParser.parseString("{\"lat\": 0.01, \"lon\": 0.01}"));
        // Permission is granted but no fix is ever delivered, so the map stays where it looks
        // before any fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Const.getLocationPermissions());
        MainActivity main = openMapTab();
        waitFor(() -> marker(MapPoint.Type.Route) != null);

        assertTrue(FakeMaps.map().click(marker(MapPoint.Type.Route)));
        ViewGroup cardContainer = main.findViewById(R.id.item_map_object);
        RouteInfoCard card = waitFor(() -> cardContainer.getChildCount() == 1 ? (RouteInfoCard) cardContainer.getChildAt(0) : null);
        assertEquals("Darband loop", text(card, R.id.tv_title));
    }

    @Test
    public void aLayerSwitchedOffInTheFilterLeavesTheMapAndTheOthersStay() throws Exception {
        MainActivity main = openMapTabAt(52.5200, 13.4050);
        // Both layers must be present before filtering; otherwise the later check that user
        // markers are gone would pass without proving anything.
        waitFor(() -> marker(MapPoint.Type.User) != null && marker(MapPoint.Type.Place) != null);

        // The filters button opens the filter screen; its first row, trips, is the biker's status.
        main.findViewById(R.id.btn_filters).performClick();
        // The filter screen is started for a result. Its intent is captured so the filter activity
        // can be built with the same extras and its result handed back.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        MapFilterActivity filter = Robolectric.buildActivity(MapFilterActivity.class, started.intent).setup().get();
        ((RecyclerView) filter.findViewById(R.id.list)).getChildAt(0).performClick();
        // idle(1) lets the row's click be processed before apply is pressed.
        idle(1);
        filter.findViewById(R.id.apply_filter).performClick();
        // Feeding the filter's result code and intent into MainActivity plays the part of the
        // system returning from the filter screen.
        shadowOf(main).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // Only the user layer must leave the map; the place marker must remain.
        waitFor(() -> marker(MapPoint.Type.User) == null);
        assertNotNull(marker(MapPoint.Type.Place));
    }

    @Test
    public void withoutLocationPermissionTheMapShowsWhyAndAsksAgain() throws Exception {
        MainActivity main = openMapTab();
        TabMapFragment map = (TabMapFragment) main.getActiveBottomItem();
        // Location was not granted in this test, so opening the tab must have asked for exactly
        // the permissions that Const lists.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        assertArrayEquals(Const.getLocationPermissions(), asked);

        // The rider refuses: no location is asked for, the message and its button show instead of
        // the map's buttons.
        map.onRequestPermissionsResult(100, asked, denied(asked.length));
        // After the result is delivered with code 100 and every permission denied, the message
        // must show and the menu button must be gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.permission_message).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fab_menu_button).getVisibility());
        // No callback may be registered with the location shadow once permission is refused.
        assertEquals(0, ShadowFusedLocation.listeners());

        main.findViewById(R.id.request_permission).performClick();
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        assertNotEquals(request.requestCode, again.requestCode);
        // The new request's full code differs from the first one, yet its low 16 bits still hold
        // 100, the code passed to onRequestPermissionsResult above.
        assertEquals(100, again.requestCode & 0xffff);
    }

    /**
     * Builds one PERMISSION_DENIED entry for each asked permission; a count of 0 gives an empty
     * array.
     */
    private static int[] denied(int count) {
        int[] results = new int[count];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        return results;
    }

    /** The map tab with location permitted and the rider's fix delivered. */
    private MainActivity openMapTabAt(double latitude, double longitude) throws InterruptedException {
        // Permission is granted before the tab opens. The fix is delivered only once exactly one
        // callback is registered, because deliver reaches only the callbacks present at that
        // moment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Const.getLocationPermissions());
        MainActivity main = openMapTab();
        waitFor(() -> ShadowFusedLocation.listeners() == 1);
        ShadowFusedLocation.deliver(latitude, longitude);
        return main;
    }

    private MainActivity openMapTab() throws InterruptedException {
        // setup() takes MainActivity through create, start and resume; the controller is kept so
        // tearDown can end the activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The idles around choosing the map tab let the activity settle, and then let the fragment
        // attach and start loading.
        idle(5);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_map);
        idle(5);
        return main;
    }

    private static FakeMaps.Shape marker(MapPoint.Type type) {
        // Picks the marker whose tag is a MapPoint of the given type; the waits above compare its
        // result with null.
        return FakeMaps.map().marker(tag -> tag instanceof MapPoint && ((MapPoint) tag).type() == type);
    }

    /**
     * Collects the uris of markers whose tag is a MapPoint of the given type, in FakeMaps' marker
     * order; markers with other tags are skipped.
     */
    private static List<String> uris(MapPoint.Type type) {
        return FakeMaps.map().markers.stream().map(FakeMaps.Shape::tag)
                .filter(tag -> tag instanceof MapPoint && ((MapPoint) tag).type() == type)
                .map(tag -> ((MapPoint) tag).uri()).collect(Collectors.toList());
    }

    private static String text(View root, int id) {
        // Reads a TextView's text as a String; a missing id or a view that is not a TextView makes
        // it throw.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
