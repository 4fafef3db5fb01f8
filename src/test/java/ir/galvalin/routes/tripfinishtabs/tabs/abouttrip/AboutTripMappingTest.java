package ir.galvalin.routes.tripfinishtabs.tabs.abouttrip;

import static org.junit.Assert.assertEquals;

import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import ir.galvalin.TestServer;
import ir.galvalin.api.Extends;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.app.Preferences;

/** A route's best metrics, as the about tab of a ride on it shows them next to the rider's. */
@RunWith(RobolectricTestRunner.class)
public class AboutTripMappingTest {

    @Test
    public void theBestTimeOfTheRouteIsItsStatsTimeInSeconds() {
        TestServer.start().store().reset();
        Preferences.saveAccessToken("token-rider");
        // The seeded Darband loop was ridden once, in 1260 s.
        Route route = ServiceFabric.getRoutesService().getRoutesByIds(Collections.singletonList(310L),
                Extends.create().add("routes.stats").buildMap()).blockingGet().routes().get(0);
        assertEquals(Duration.standardMinutes(21).getMillis(),
                (long) AboutTripMapping.metricsToTrackPart(route.stats()).partDuration());
    }
}
