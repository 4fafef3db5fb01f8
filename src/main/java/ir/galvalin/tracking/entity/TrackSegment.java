/*
 * Immutable value, built with AutoValue, for one run of track locations between two significant
 * points. withLocations copies it through the builder with a new location list. Key reduces a
 * segment to the track id and timestamp of each boundary point, so two segments with the same
 * bounds have equal keys whatever locations they hold.
 */
package ir.galvalin.tracking.entity;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class TrackSegment {

    public abstract TrackSignificantPoint startPoint();

    public abstract TrackSignificantPoint endPoint();

    public abstract List<TrackLocation> locations();

    /**
     * toBuilder carries over both boundary points, so only the location list changes; the receiver
     * is left as it was.
     */
    public TrackSegment withLocations(List<TrackLocation> locations) {
        return toBuilder().setLocations(locations).build();
    }

    public static Builder builder() {
        return new AutoValue_TrackSegment.Builder();
    }

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setStartPoint(TrackSignificantPoint startPoint);

        public abstract Builder setEndPoint(TrackSignificantPoint endPoint);

        public abstract Builder setLocations(List<TrackLocation> locations);

        public abstract TrackSegment build();

    }

    /**
     * Both "id" fields of the key take trackId() from their point, not a per-point identifier; the
     * timestamps are what tell two segments of the same track apart.
     */
    public Key extractKey() {
        return Key.create(
                startPoint().trackId(), startPoint().timestampNanos(),
                endPoint().trackId(), endPoint().timestampNanos());
    }

    @AutoValue
    public abstract static class Key {

        public static Key create(
                long startPointId, long startPointTimestampNanos,
                long endPointId, long endPointTimestampNanos) {
            return new AutoValue_TrackSegment_Key(startPointId, startPointTimestampNanos, endPointId, endPointTimestampNanos);
        }

        public abstract long startPointId();

        public abstract long startPointTimestampNanos();

        public abstract long endPointId();

        public abstract long endPointTimestampNanos();

    }

}
