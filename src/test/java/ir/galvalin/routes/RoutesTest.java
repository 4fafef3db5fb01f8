/*
 * Drives the routes screens end to end through Robolectric: MainActivity's map and more tabs, the
 * route page, RouteNewActivity with its point form and about tab, and AddressSearchActivity. It
 * checks their effects in the test server's store and on the markers, polylines and camera that
 * FakeMaps records. setUp resets the store and signs in as user 1. The tests reach their screens
 * through a chain of helpers: openMain, openMapTab, then routeCard with openRoute, or
 * openRouteNew. The controller field keeps the MainActivity so tearDown can shut it down. Loading
 * is asynchronous, so most steps wait on a condition with waitFor; idle(n) covers waits with no
 * visible end, and find searches nested fragment managers.
 */
package ir.galvalin.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ir.galvalin.FakeMaps;
import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.app.Preferences;
import ir.galvalin.dialogs.RoadTypesDialog;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.mapnew.ShadowFusedLocation;
import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.module.infinitedots.InfiniteDotTabLayout;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.module.starratingview.StarRatingView;
import ir.galvalin.routes.card.terminalpoint.view.TerminalPointInfoCardFragment;
import ir.galvalin.routes.more._main.view.RoutesInfoFragment;
import ir.galvalin.routes.more._map.model.MapRoutesInfoModel;
import ir.galvalin.routes.more._map.view.MapRoutesInfoFragment;
import ir.galvalin.routes.more.favorites.view.FavRoutesInfoFragment;
import ir.galvalin.routes.more.my.view.MyRoutesInfoFragment;
import ir.galvalin.routes.routeinfo.adapter.contentlist.RouteInfoContentAdapter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentItem;
import ir.galvalin.routes.routeinfo.view.ViewRouteInfoFragment;
import ir.galvalin.routes.routenew.RouteNewActivity;
import ir.galvalin.routes.routenew.main.adapter.tabs.about.view.RouteAboutFragment;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.view.RouteCheckpointsFragment;
import ir.galvalin.routes.routenew.pointedit.views.PointEditFragment;
import ir.galvalin.routes.routenew.search.views.AddressSearchActivity;
import ir.galvalin.routes.routenew.search.views.IAddressSearchView;
import ir.galvalin.server.Store;

/**
 * Routes against the replacement server. Play services' maps and fused location and the
 * platform's geocoder are what the tests hand in: FakeMaps, the rider's fix at Tajrish and a small
 * directory of addresses in north Tehran.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFusedLocation.class, RoutesTest.ShadowPlaces.class})
public class RoutesTest {

    // Both points serve as the rider's location, as geocoder addresses and as camera targets in
    // the checks.
    private static final LatLng TAJRISH = new LatLng(35.8046, 51.4266);
    private static final LatLng DARBAND = new LatLng(35.8270, 51.4253);

    // Set only by openMain, so it is null in a test that never opens MainActivity, and tearDown
    // checks for that.
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.start().store().reset();
        Preferences.saveAccessToken("token-rider");
        Preferences.saveUserUri("user://1");
        // The app reads a birthday as Unix seconds (the new-route screen shows the author's).
        user("1").addProperty("birthday", "642470400");
        // Installed before any activity builds a map, and removed again in tearDown.
        FakeMaps.install();
        // With both location permissions granted, the map asks for the location without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowFusedLocation.deliver(TAJRISH.latitude, TAJRISH.longitude);
        // Set here on every run because the last test swaps the list for a recording one.
        ShadowPlaces.places = List.of(address("Shariati St", "Tajrish", TAJRISH), address("Darband St", "Darband", DARBAND));
    }

    /** A map left running would ask for the location again in the next test. */
    @After
    public void tearDown() throws Exception {
        // Pause, stop, then destroy, in lifecycle order; destroy alone would skip the callbacks
        // that end location updates.
        if (controller != null) controller.pause().stop().destroy();
        // Lets work queued by the teardown run before FakeMaps is removed.
        idle(1);
        FakeMaps.uninstall();
    }

    @Test
    public void theMoreMenuOpensTheRoutesWithFavouritesMineAndTheMapOfTheRoutesInItsBox() throws Exception {
        MainActivity main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_more);
        // waitFor returns the view once it exists, so the click goes to the laid-out routes entry.
        waitFor(() -> main.<View>findViewById(R.id.routes_layout)).performClick();
        RoutesInfoFragment routes = waitFor(() -> find(main, RoutesInfoFragment.class));
        SlidingTabLayout tabs = routes.requireView().findViewById(R.id.tabs);
        assertEquals(List.of("Favorites", "My", "Map"), List.of(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        // The My page is waited for since the pager may create it later than the tabs; by then the
        // favourites page exists as well.
        assertNotNull(waitFor(() -> find(main, MyRoutesInfoFragment.class)).getView());
        assertNotNull(find(main, FavRoutesInfoFragment.class).getView());

        // The map page: moved over north Tehran it shows the Darband loop at its start and the
        // club's and companies' addresses; over Berlin, no route.
        tabs.getTabAt(2).select();
        assertNotNull(find(main, MapRoutesInfoFragment.class).getView());
        // moveTo calls map.idle(), which only reaches the app once its camera-idle listener is
        // registered.
        FakeMaps.FakeMap map = waitFor(() -> FakeMaps.map().listeners.containsKey("CameraIdleListener") ? FakeMaps.map() : null);
        moveTo(map, TAJRISH);
        Route route = (Route) waitFor(() -> map.marker(tag -> tag instanceof Route)).tag();
        assertEquals("Darband loop", route.name());
        // Cast to int: the route's stored distance is a whole 5459.
        assertEquals(5459, (int) route.distance().distance());
        // The route marker plus the three address markers.
        waitFor(() -> map.markers.size() == 4);
        moveTo(map, new LatLng(52.52, 13.405));
        // One marker is left, and it is not a route.
        waitFor(() -> map.markers.size() == 1);
        assertNull(map.marker(tag -> tag instanceof Route));
    }

    @Test
    public void aRouteCardOnTheMapTabOpensTheRouteWithItsPhotosAndComments() throws Exception {
        ViewRouteInfoFragment info = openRoute(routeCard());
        RecyclerView content = info.requireView().findViewById(R.id.content_list);
        // loaded means the content list has at least one item.
        waitFor(() -> loaded(info));
        // The author's ratings on the stars, the photos in the pager with a dot each.
        StarRatingView difficulty = waitFor(() -> content.findViewById(R.id.difficulty_rating));
        // The stored difficulty rating for this route is 3.
        assertEquals(3, difficulty.getRating());
        ViewPager photos = info.requireView().findViewById(R.id.route_photos_pager);
        waitFor(() -> photos.getAdapter().getCount() > 0);
        InfiniteDotTabLayout dots = info.requireView().findViewById(R.id.route_photos_tab_layout);
        // One dot per photo: the route has two.
        assertEquals(2, dots.getTabCount());
        // The dots row, laid out empty before the photos came, takes their height.
        waitFor(() -> dots.getHeight() > 0);
        // The comments load once their block comes into view, newest first.
        content.scrollToPosition(content.getAdapter().getItemCount() - 1);
        // The supplier yields the list only once both comments are in.
        List<String> comments = waitFor(() -> {
            List<String> texts = comments(info);
            return texts.size() == 2 ? texts : null;
        });
        assertEquals(List.of("Gravel after the second bend.", "Best at sunrise, before the traffic."), comments);
    }

    @Test
    public void theRiderOpensTheirOwnRouteFromItsCardAndCommentsOnIt() throws Exception {
        // The Darband loop as the rider's: the author and the commenter have set no picture.
        TestServer.start().store().find("routes", "route_id", "310").addProperty("user_id", "1");
        ViewRouteInfoFragment info = openRoute(routeCard());
        waitFor(() -> loaded(info));
        TextView comment = info.requireView().findViewById(R.id.comment_text);
        comment.requestFocus();
        comment.setText("Cold at the top in March.");
        info.requireView().findViewById(R.id.send_comment_button).performClick();
        JsonObject stored = waitFor(() -> TestServer.start().store().find("comments", "text", "Cold at the top in March."));
        // The comment belongs to user 1 and points at the route by its URI.
        assertEquals(List.of("1", "route://310"), List.of(Store.str(stored, "user_id"), Store.str(stored, "uri_object")));
        waitFor(() -> comments(info).contains("Cold at the top in March."));
    }

    @Test
    public void createsARouteFromTwoPointsThroughAnAddressSearchAndFindsItInTheList() throws Exception {
        RouteNewActivity activity = openRouteNew();
        // Opening the new-route screen creates a draft route for user 1 on the server.
        JsonObject route = waitFor(() -> TestServer.start().store().find("routes", "user_id", "1"));
        assertEquals("n", Store.str(route, "is_published"));
        // The map goes to the rider's fix, and the pointer shows the address under it.
        TextView address = activity.findViewById(R.id.tv_address);
        waitFor(() -> address.getText().toString().equals("Shariati St, Tajrish"));
        activity.findViewById(R.id.fab_start).performClick();
        // Tapping start adds a point; the table reaches four rows once it is stored.
        waitFor(() -> TestServer.start().store().table("points").size() == 4);
        // The start point's card.
        FakeMaps.FakeMap map = waitFor(() -> FakeMaps.maps.stream().filter(m -> m.marker(tag -> tag instanceof PointPlus) != null).findFirst().orElse(null));
        map.click(map.marker(tag -> tag instanceof PointPlus));
        TerminalPointInfoCardFragment card = waitFor(() -> find(activity, TerminalPointInfoCardFragment.class));
        assertEquals(activity.getString(R.string.start), text(card.requireView(), R.id.point_type));
        assertEquals("Shariati St, Tajrish", text(card.requireView(), R.id.address));

        address.performClick();
        // Robolectric records the request rather than launching it, so the search activity is
        // built from the recorded intent.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        AddressSearchActivity searchActivity = Robolectric.buildActivity(AddressSearchActivity.class, search.intent).setup().get();
        ((SearchView) searchActivity.findViewById(R.id.search_view)).setQuery("Darband", false);
        RecyclerView found = searchActivity.findViewById(R.id.list);
        // The row shows street and feature name joined by ", ".
        waitFor(() -> found.getChildCount() == 1 && text(found.getChildAt(0), R.id.tv_street).equals("Darband St, Darband"));
        found.getChildAt(0).performClick();
        assertTrue(searchActivity.isFinishing());
        // The result goes back by hand, as the system would deliver it.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(searchActivity).getResultIntent());
        // Receiving the address moves the camera to it.
        waitFor(() -> map.target.equals(DARBAND));

        // The finish button takes the point under the pointer to its form.
        activity.findViewById(R.id.fab_finish).performClick();
        PointEditFragment point = waitFor(() -> find(activity, PointEditFragment.class));
        // The rider types in the title field, so it holds the focus when the form closes.
        TextView pointTitle = point.requireView().findViewById(R.id.et_title);
        pointTitle.requestFocus();
        pointTitle.setText("Darband gate");
        point.requireView().findViewById(R.id.btn_accept).performClick();
        waitFor(() -> find(activity, PointEditFragment.class) == null);
        // The scroll that the title's focus change queued comes due after the form is gone.
        idle(12);
        JsonObject finish = TestServer.start().store().find("points", "name", "Darband gate");
        // Compared within 1e-9, since coordinates pass through double conversions.
        assertEquals(DARBAND.latitude, finish.getAsJsonObject("coords").get("lat").getAsDouble(), 1e-9);
        // route is the live stored row, so it already lists the new point second, after the start.
        assertEquals(Store.str(finish, "point_id"), route.getAsJsonArray("point_ids").get(1).getAsString());
        // The way between the points is drawn; the search's own-location row takes the map back
        // to the rider's fix; the about tab saves the route under its name.
        waitFor(() -> map.polylines.size() == 1);
        address.performClick();
        ShadowActivity.IntentForResult mine = shadowOf(activity).getNextStartedActivityForResult();
        AddressSearchActivity own = Robolectric.buildActivity(AddressSearchActivity.class, mine.intent).setup().get();
        own.findViewById(R.id.cl_my_location).performClick();
        shadowOf(activity).receiveResult(mine.intent, Activity.RESULT_OK, shadowOf(own).getResultIntent());
        // Checked with no wait: handling the result moves the camera at once.
        assertEquals(TAJRISH, map.target);
        idle(1);
        RouteAboutFragment about = find(activity, RouteAboutFragment.class);
        ((TextView) about.requireView().findViewById(R.id.et_title)).setText("Up to Darband");
        about.requireView().findViewById(R.id.btn_accept).performClick();
        waitFor(activity::isFinishing);

        // The same live row, now published after the about tab was saved.
        assertEquals("y", Store.str(route, "is_published"));
        // Asks the model straight for the routes inside the box these two corners span, which
        // holds both points.
        List<Route> routes = new MapRoutesInfoModel().getRoutes(new LatLng(35.9, 51.3), new LatLng(35.7, 51.5)).blockingGet().routes();
        Route created = routes.stream().filter(r -> r.name().equals("Up to Darband")).findFirst().get();
        assertEquals(2, created.pointIds().size());
        // Allowed to differ by up to 10 from 2494.
        assertEquals(2494, created.distance().distance(), 10);
    }

    @Test
    public void favouritesARouteAndTakesItOutAgain() throws Exception {
        ViewGroup card = routeCard();
        ViewRouteInfoFragment info = openRoute(card);
        // Looked up before loading; the test watches this view's visibility change.
        View activated = info.requireView().findViewById(R.id.favorite_button_activated);
        waitFor(() -> loaded(info));
        info.requireView().findViewById(R.id.favorite_button).performClick();
        waitFor(() -> activated.getVisibility() == View.VISIBLE);
        // Favouriting stores a row keyed by the route's URI.
        assertNotNull(TestServer.start().store().find("favorites", "uri", "route://310"));
        // Back on the map tab, the card opens it again as a favourite.
        controller.get().onBackPressed();
        waitFor(() -> !info.isAdded());
        // The same card view is tapped again; it is still attached to the map tab.
        ViewRouteInfoFragment again = openRoute(card);
        waitFor(() -> loaded(again));
        assertEquals(View.VISIBLE, again.requireView().findViewById(R.id.favorite_button_activated).getVisibility());
        again.requireView().findViewById(R.id.favorite_button).performClick();
        waitFor(() -> TestServer.start().store().find("favorites", "uri", "route://310") == null);
    }

    @Test
    public void aGuestCannotFavouriteARoute() throws Exception {
        // Clears the token that setUp saved, so the rider is a guest.
        Preferences.saveAccessToken(null);
        ViewRouteInfoFragment info = openRoute(routeCard());
        View activated = info.requireView().findViewById(R.id.favorite_button_activated);
        waitFor(() -> loaded(info));
        info.requireView().findViewById(R.id.favorite_button).performClick();
        // The refusal shows as a toast; its text is not checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, activated.getVisibility());
        // Nothing reached the server either.
        assertTrue(TestServer.start().store().table("favorites").isEmpty());
    }

    @Test
    public void aRouteRemovedOnTheServerShowsTheErrorAndGoesBack() throws Exception {
        // Its card is on the map tab when the route goes away.
        ViewGroup card = routeCard();
        // Removes the row from the live table after the card is built, so only the page's own load
        // finds it missing.
        TestServer.start().store().table("routes").removeIf(r -> Store.str(r, "route_id").equals("310"));
        card.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast ends with the server's error message.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("No route 310"));
        waitFor(() -> find(controller.get(), ViewRouteInfoFragment.class) == null);
    }

    @Test
    public void aRouteIsNotSavedWithoutAName() throws Exception {
        RouteNewActivity activity = openRouteNew();
        RouteAboutFragment about = waitFor(() -> find(activity, RouteAboutFragment.class));
        TextView title = about.requireView().findViewById(R.id.et_title);
        // The about tab fills in the default title "Route" first; clearing it before then would be
        // overwritten.
        waitFor(() -> title.getText().toString().equals("Route"));
        title.setText("");
        about.requireView().findViewById(R.id.btn_accept).performClick();
        idle(1);
        // An empty name turns the hint into the name prompt and leaves the route unpublished.
        assertEquals(activity.getString(R.string.enter_name_route), title.getHint().toString());
        assertEquals("n", Store.str(TestServer.start().store().find("routes", "user_id", "1"), "is_published"));
    }

    /** The road types dialog as the system rebuilds it (e.g. after a rotation) closes, rather than crash on yes. */
    @Test
    public void aRebuiltRoadTypesDialogCloses() throws Exception {
        RouteNewActivity activity = openRouteNew();
        // Built through the no-argument constructor, with nothing set on it, as the system would
        // rebuild it.
        RoadTypesDialog rebuilt = new RoadTypesDialog();
        rebuilt.show(activity.getSupportFragmentManager(), null);
        idle(2);
        // No longer added after two idle steps: it dismissed itself.
        assertFalse(rebuilt.isAdded());
    }

    private MainActivity openMain() throws InterruptedException {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1);
        return controller.get();
    }

    /**
     * The map tab at the rider's fix at Tajrish: fixes come until its camera is there (location
     * callbacks that an earlier test left running may be registered too).
     */
    private MainActivity openMapTab() throws InterruptedException {
        MainActivity main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_map);
        // waitFor calls the supplier on every poll, so each poll delivers another location.
        waitFor(() -> {
            ShadowFusedLocation.deliver(TAJRISH.latitude, TAJRISH.longitude);
            return FakeMaps.map() != null && FakeMaps.map().target.equals(TAJRISH);
        });
        return main;
    }

    /** The map tab's "+" opens its menu, whose route button opens the new-route screen. */
    private RouteNewActivity openRouteNew() throws InterruptedException {
        MainActivity main = openMapTab();
        main.findViewById(R.id.fab_plus).performClick();
        idle(1);
        main.findViewById(R.id.fab_route).performClick();
        // The menu's route button starts RouteNewActivity; the intent is checked, then the
        // activity is built from it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteNewActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RouteNewActivity.class, started).setup().get();
    }

    /** The card of the Darband loop, which starts at Tajrish, after a tap on its marker on the map tab. */
    private ViewGroup routeCard() throws Exception {
        MainActivity main = openMapTab();
        // The route's start marker carries a MapPoint tag of type Route.
        FakeMaps.Shape marker = waitFor(() -> FakeMaps.map().marker(tag -> tag instanceof MapPoint && ((MapPoint) tag).type() == MapPoint.Type.Route));
        FakeMaps.map().click(marker);
        ViewGroup cards = main.findViewById(R.id.item_map_object);
        // The card appears as the single child of the map tab's card holder.
        return waitFor(() -> cards.getChildCount() == 1 ? (ViewGroup) cards.getChildAt(0) : null);
    }

    /** The route's page, opened by a tap on its card. */
    private ViewRouteInfoFragment openRoute(ViewGroup card) throws Exception {
        card.performClick();
        ViewRouteInfoFragment info = waitFor(() -> find(controller.get(), ViewRouteInfoFragment.class));
        // Lets the page's first queued work run before the caller reads its views.
        idle(1);
        return info;
    }

    /** The user moves the map there: the camera stops over it at zoom 10. */
    private static void moveTo(FakeMaps.FakeMap map, LatLng target) throws Exception {
        map.target = target;
        // Zoom 10, with the target, is what the camera-idle listener reads.
        map.zoom = 10;
        // Fires the camera-idle listener, as when the rider stops moving the map.
        map.idle();
    }

    private static boolean loaded(ViewRouteInfoFragment info) {
        return ((RecyclerView) info.requireView().findViewById(R.id.content_list)).getAdapter().getItemCount() > 0;
    }

    private static List<String> comments(ViewRouteInfoFragment info) {
        RecyclerView content = info.requireView().findViewById(R.id.content_list);
        List<String> texts = new ArrayList<>();
        // Comment items whose comment() is null are skipped, so only the texts shown count.
        for (Object item : ((RouteInfoContentAdapter) content.getAdapter()).getItems()) {
            if (item instanceof RouteInfoCommentItem && ((RouteInfoCommentItem) item).comment() != null) {
                texts.add(((RouteInfoCommentItem) item).comment());
            }
        }
        return texts;
    }

    private static JsonObject user(String id) {
        // The live stored row, so edits to it reach the server's answers.
        return TestServer.start().store().find("users", "user_id", id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Searches level by level: each fragment's children are appended to the same list while
        // the index walks it. When RoutesInfoFragment is at index 0, its child pages land after
        // the top-level ones and are found on later passes. Returns the first match, or null when
        // none.
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) return type.cast(fragments.get(i));
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    private static Address address(String street, String feature, LatLng latLng) {
        Address address = new Address(Locale.US);
        address.setThoroughfare(street);
        address.setFeatureName(feature);
        address.setLocality("Tehran");
        address.setCountryName("Iran");
        address.setLatitude(latLng.latitude);
        address.setLongitude(latLng.longitude);
        return address;
    }

    /** The platform's geocoder over a few known addresses: the nearest one, or those whose name holds the text. */
    @Implements(Geocoder.class)
    public static class ShadowPlaces {
        /**
         * Static, set in setUp and read by every geocoder instance.
         */
        static List<Address> places;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder present so the app uses it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Nearest first, by planar distance in degrees. At Tajrish, Shariati St is at 0 and
            // Darband St about 0.0224 away, so maxResults 1 gives Shariati St.
            return places.stream().sorted(Comparator.comparingDouble(a -> Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude)))
                    .limit(maxResults).collect(Collectors.toList());
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Case-insensitive match on the trimmed text against the feature name only: "Darband"
            // finds Darband St, while "Shariati" finds nothing.
            return places.stream().filter(a -> a.getFeatureName().toLowerCase(Locale.US).contains(name.trim().toLowerCase(Locale.US)))
                    .limit(maxResults).collect(Collectors.toList());
        }
    }

    /** The system rebuilds the tabs through their no-argument constructors, e.g. after a rotation or process death. */
    @Test
    public void theTabsRebuiltByTheSystemShowTheRouteOfTheirScreen() throws Exception {
        RouteNewActivity activity = openRouteNew();
        // commitNow below adds each fragment at once, so requireView works on the next line.
        Fragment screen = waitFor(() -> find(activity, ir.galvalin.routes.routenew.main.view.RouteNewFragment.class));
        screen.getChildFragmentManager().beginTransaction().add(new RouteCheckpointsFragment(), "rebuilt checkpoints").commitNow();
        RouteAboutFragment rebuilt = new RouteAboutFragment();
        screen.getChildFragmentManager().beginTransaction().add(rebuilt, "rebuilt").commitNow();
        TextView title = rebuilt.requireView().findViewById(R.id.et_title);
        // The rebuilt tab, given no route itself, still shows the screen's route title.
        waitFor(() -> title.getText().toString().equals("Route"));
    }

    /** The system rebuilds the point form over the screen through its no-argument constructor, keeping its arguments. */
    @Test
    public void aPointFormRebuiltByTheSystemAddsItsPointToTheRouteOfItsScreen() throws Exception {
        RouteNewActivity activity = openRouteNew();
        JsonObject route = waitFor(() -> TestServer.start().store().find("routes", "user_id", "1"));
        activity.findViewById(R.id.fab_start).performClick();
        waitFor(() -> TestServer.start().store().table("points").size() == 4);
        PointEditFragment rebuilt = new PointEditFragment();
        // The arguments that newInstance builds are moved onto a no-argument instance, as the
        // system keeps them across a rebuild.
        rebuilt.setArguments(PointEditFragment.newInstance(null, DARBAND, 1, null).getArguments());
        activity.showPointEdit(rebuilt);
        ((TextView) waitFor(() -> rebuilt.getView()).findViewById(R.id.et_title)).setText("Darband gate");
        rebuilt.requireView().findViewById(R.id.btn_accept).performClick();
        waitFor(() -> find(activity, PointEditFragment.class) == null);
        JsonObject finish = TestServer.start().store().find("points", "name", "Darband gate");
        // The rebuilt form put its point second in the route's point list.
        assertEquals(Store.str(finish, "point_id"), route.getAsJsonArray("point_ids").get(1).getAsString());
        // The checkpoints tab takes the point: the way from the start to it is drawn.
        waitFor(() -> FakeMaps.maps.stream().anyMatch(m -> m.polylines.size() == 1));
    }

    /** The geocoder waits on the network: the search screen looks its addresses up off the UI thread. */
    @Test
    public void theAddressSearchLooksUpOffTheUiThread() throws Exception {
        // Lookups may add from other threads while the test thread reads, hence a copy-on-write
        // list.
        List<Thread> lookups = new CopyOnWriteArrayList<>();
        // Both geocoder methods start with places.stream(), so each lookup records the thread that
        // made it.
        ShadowPlaces.places = new ArrayList<>(ShadowPlaces.places) {
            @Override
            public Stream<Address> stream() {
                lookups.add(Thread.currentThread());
                return super.stream();
            }
        };
        // The extra gives an initial query: "Tajrish" matches the Shariati St address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressSearchActivity.class).putExtra(IAddressSearchView.SEARCH_ADDRESS_NAME, "Tajrish");
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class, intent).setup().get();
        RecyclerView found = search.findViewById(R.id.list);
        waitFor(() -> found.getChildCount() == 1 && text(found.getChildAt(0), R.id.tv_street).equals("Shariati St, Tajrish"));
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("Darband", false);
        waitFor(() -> found.getChildCount() == 1 && text(found.getChildAt(0), R.id.tv_street).equals("Darband St, Darband"));
        // No lookup, the first or the typed one, ran on the main looper's thread.
        assertFalse(lookups.contains(Looper.getMainLooper().getThread()));
    }
}
