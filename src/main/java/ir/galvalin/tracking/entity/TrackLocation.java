/*
 * Immutable track location value holding a track ID, latitude, longitude, altitude and nanosecond
 * timestamp, with create() as the only factory.
 */
package ir.galvalin.tracking.entity;

import com.google.auto.value.AutoValue;

/**
 * Single track location: geographical coordinates of a track point with its timestamp.
 */
@AutoValue
public abstract class TrackLocation {
    public abstract long trackId();

    public abstract double latitude();

    public abstract double longitude();

    public abstract double altitude();

    public abstract long timestampNanos();

    public static TrackLocation create(long trackId, double latitude, double longitude,
                                       double altitude, long timestampNanos) {
        return new AutoValue_TrackLocation(trackId, latitude, longitude, altitude, timestampNanos);
    }

    /**
     * Returns a new location with only the coordinates replaced; trackId, altitude and timestamp
     * carry over and this instance stays unchanged.
     */
    public TrackLocation withCoordinates(double lat, double lng) {
        return create(trackId(), lat, lng, altitude(), timestampNanos());
    }
}
