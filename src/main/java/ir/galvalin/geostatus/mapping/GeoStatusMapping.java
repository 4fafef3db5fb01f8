package ir.galvalin.geostatus.mapping;

import ir.galvalin.R;

public final class GeoStatusMapping {
    private GeoStatusMapping() {}

    /**
     * Accepts only ids 1 to 4; any other id, including 0 or a negative one, throws
     * IllegalArgumentException.
     */
    public static int getGeoStatusNameRes(final long geoId) {
        if (geoId == 1) {
            return R.string.geo_status_map_trip;
        } else if (geoId == 2) {
            return R.string.geo_status_map_group_ride;
        } else if (geoId == 3) {
            return R.string.geo_status_map_crash;
        } else if (geoId == 4) {
            return R.string.geo_status_map_break;
        } else {
            throw new IllegalArgumentException("unknown geostatus id: " + geoId);
        }
    }
}
