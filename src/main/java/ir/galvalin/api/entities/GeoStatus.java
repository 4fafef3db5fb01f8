/*
 * GeoStatus is a deserialized map status with an id, uri, address and name, plus static helpers.
 * getMapNameIcon maps a numeric status id to a localized string through the application context.
 * getMinutesFromSeconds rounds a duration up to whole minutes.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class GeoStatus{

    public static final long TRIP_ID = 1;
    public static final long GROUP_RIDE_ID = 2;
    public static final long CRASH_ID = 3;
    public static final long BREAK_ID = 4;
    public static final long COMPANIES_ID = 5;

    @SerializedName("geostatus_id")
    private String geoStatusId;
    private String uri;
    @SerializedName("geostatus_address")
    private String geoStatusAddress;
    private String name;

    public String getGeoStatusId() {
        return geoStatusId;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    /**
     * Id 0 gives an empty string and ids 1 to 4 each get their own string. Any other id,
     * COMPANIES_ID included, falls back to the trip string.
     */
    public static String getMapNameIcon(long id){
        if (id == 0)
            return "";
        if (id == TRIP_ID)
            return Application.getContext().getString(R.string.geo_status_map_trip);
        if (id == GROUP_RIDE_ID)
            return Application.getContext().getString(R.string.geo_status_map_group_ride);
        if (id == CRASH_ID)
            return Application.getContext().getString(R.string.geo_status_map_crash);
        if (id == BREAK_ID)
            return Application.getContext().getString(R.string.geo_status_map_break);
        return Application.getContext().getString(R.string.geo_status_map_trip);
    }

    /**
     * Converting to double before dividing keeps the fraction, and ceil rounds up. For example, 61
     * seconds gives 1.0167 and returns 2, 120 returns exactly 2, and 0 returns 0.
     */
    public static int getMinutesFromSeconds(int seconds){
        double minutes = seconds;
        minutes = minutes / 60;
        return (int) Math.ceil(minutes);
    }
}
