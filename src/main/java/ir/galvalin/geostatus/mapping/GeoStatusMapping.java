/*
 * Turns a geo status id into the string resource that labels it on the map. It compares the id
 * against four constants in turn and rejects any other id.
 */
package ir.galvalin.geostatus.mapping;

import ir.galvalin.R;
import ir.galvalin.api.entities.GeoStatus;

public final class GeoStatusMapping {
    private GeoStatusMapping() {}

    public static int getGeoStatusNameRes(final long geoId) {
        if (geoId == GeoStatus.TRIP_ID) {
            return R.string.geo_status_map_trip;
        } else if (geoId == GeoStatus.GROUP_RIDE_ID) {
            return R.string.geo_status_map_group_ride;
        } else if (geoId == GeoStatus.CRASH_ID) {
            return R.string.geo_status_map_crash;
        } else if (geoId == GeoStatus.BREAK_ID) {
            return R.string.geo_status_map_break;
        } else {
            // There is no fallback label, so callers must pass one of the four known ids or catch
            // this exception.
            throw new IllegalArgumentException("unknown geostatus id: " + geoId);
        }
    }
}
