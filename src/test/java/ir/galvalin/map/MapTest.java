/*
 * Robolectric tests of the companies map and the map filter screen. setUp resets the test server
 * store and installs FakeMaps, whose fake map records markers with their tags, the camera target
 * and the zoom, and lets tests click markers. The first test opens companies from More, then
 * follows one cluster at the rider's city centre, two markers after its tap zooms in, and the info
 * window of one address. The second switches off the crash layer and checks both the MapFilter
 * returned to the caller and the stored preference.
 */
package ir.galvalin.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.galvalin.FakeMaps;
import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.api.entities.MapCluster;
import ir.galvalin.clubs.MainScreens;
import ir.galvalin.companies.CompaniesFragment;
import ir.galvalin.app.Preferences;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.map.entity_map.views.EntityMapFragment;
import ir.galvalin.map.filter.MapFilter;
import ir.galvalin.map.filter.views.IMapFilterView;
import ir.galvalin.map.filter.views.MapFilterActivity;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start().store().reset();
        FakeMaps.install();
    }

    @Test
    public void companiesMapClustersTheAddressesOfTheRidersCityAndOpensOne() throws Exception {
        MainActivity main = MainScreens.startSignedIn();
        MainScreens.openMoreEntry(main, R.id.companies_layout);
        MainScreens.waitFor(main, CompaniesFragment.class).requireView().findViewById(R.id.map).performClick();
        EntityMapFragment map = MainScreens.waitFor(main, EntityMapFragment.class);

        // Without a fix the map centres on the rider's city, Tehran, where two company addresses
        // lie close together: one cluster without an object of its own.
        FakeMaps.FakeMap host = waitFor(FakeMaps::map);
        // Markers are placed asynchronously; the first check waits for exactly one cluster.
        waitFor(() -> host.markers.size() == 1);
        MapCluster cluster = (MapCluster) host.markers.get(0).tag();
        // The camera target matches the city's latitude within 1e-6 degrees.
        assertEquals(35.6892, host.target.latitude, 1e-6);
        assertEquals(2, cluster.getCounts().getTotal());
        assertNull(cluster.getUri());

        // Its tap zooms in until they part.
        host.click(host.markers.get(0));
        waitFor(() -> host.markers.size() == 2);
        // The zoom is exactly the cluster's next zoom, with no tolerance allowed.
        assertEquals(cluster.getCoords().getNextZoom(), host.zoom, 0);
        // The marker is picked by its tag: the cluster whose URI names company address 1.
        host.click(host.marker(c -> c instanceof MapCluster && "company_address://1".equals(((MapCluster) c).getUri())));
        View window = map.requireView().findViewById(R.id.map_item_window);
        // Tapping a single address opens the item window with that company's name and address.
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals("Tehran Moto", ((TextView) map.requireView().findViewById(R.id.name)).getText().toString());
        assertEquals("Enghelab St. 40, Tehran", ((TextView) map.requireView().findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void mapFilterHandsBackTheLayerSwitchedOffAndKeepsIt() throws Exception {
        MapFilterActivity filter = Robolectric.setupActivity(MapFilterActivity.class);
        // The third row of the filter list is the crash layer, as its title check confirms.
        View crash = ((RecyclerView) filter.findViewById(R.id.list)).getChildAt(2);
        assertEquals(filter.getString(R.string.geo_status_crash), ((TextView) crash.findViewById(R.id.title)).getText().toString());
        crash.findViewById(R.id.root).performClick();
        idle(1);
        // One click on the row turns the checkbox off, so the crash layer starts switched on.
        assertFalse(((CheckBox) crash.findViewById(R.id.checkbox)).isChecked());

        filter.findViewById(R.id.apply_filter).performClick();
        assertEquals(IMapFilterView.FILTER_CHANGED_RESULT_CODE, shadowOf(filter).getResultCode());
        // The filter comes back as a serializable extra, with only the crash layer off.
        MapFilter result = (MapFilter) shadowOf(filter).getResultIntent().getSerializableExtra(IMapFilterView.MAP_FILTER);
        assertFalse(result.isCrashStatusEnabled());
        assertTrue(result.isTripStatusEnabled() && result.isBreakStatusEnabled() && result.isCompaniesEnabled());
        // The choice is also saved, so it lasts beyond this result.
        assertFalse(Preferences.loadGeoStatusFilterCrash());
    }
}
