/*
 * Picks the enabled location provider that best meets fine accuracy with high-accuracy speed
 * reporting. It returns the provider as an Optional, which is empty when the location service, a
 * matching provider name or the provider object is unavailable.
 */
package ir.galvalin.module.routetracker.gnss;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.location.LocationProvider;

import ir.galvalin.module.optional.Optional;

public final class GnssChooser
{
    public static Optional<LocationProvider> getLocationProvider(Context context)
    {
        LocationManager locationManager = (LocationManager) context.getSystemService(
                        Context.LOCATION_SERVICE
        );
        if(locationManager == null)
            return Optional.empty();
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);
        criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
        // Passing true limits the choice to enabled providers, and null means no provider
        // qualifies.
        String providerName = locationManager.getBestProvider(criteria, true);

        if(providerName == null)
            return Optional.empty();
        return Optional.ofNullable(locationManager.getProvider(providerName));
    }
}
