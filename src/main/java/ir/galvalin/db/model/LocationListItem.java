/*
 * Value type for one location sample of latitude, longitude, altitude and a nanosecond timestamp;
 * create accepts any double and long values, NaN included, without range checks.
 */
package ir.galvalin.db.model;

import androidx.annotation.NonNull;

public abstract class LocationListItem {
    @NonNull
    public static LocationListItem create(double latitude, double longitude, double altitude, long timestampNanos) {
        return new AutoValue_LocationListItem(latitude, longitude, altitude, timestampNanos);
    }

    public abstract double latitude();
    public abstract double longitude();
    public abstract double altitude();
    public abstract long timestampNanos();
}
