/*
 * Immutable description of a marked point in a track, identified by track id and nanosecond
 * timestamp, with a reason and a flag saying whether it splits segments. Optional attached data
 * lives in the nested Ext value, which has its own builder. Both values are made only through
 * their AutoValue builders, whose build() throws IllegalStateException if a property not marked
 * @Nullable was never set. For the outer point that means every property, including ext. For Ext
 * it means only extDataId, so an Ext may carry no position, coordinates, text, group URIs or media
 * ids.
 */
package ir.galvalin.tracking.entity;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class TrackSignificantPoint {

    public abstract long trackId();

    public abstract long timestampNanos();

    public abstract PointReason pointReason();

    /**
     * Stored as a plain boolean, so it must be set explicitly on the builder; there is no default
     * value.
     */
    public abstract boolean isDividingSegments();

    public abstract Ext ext();

    public static Builder builder() {
        return new AutoValue_TrackSignificantPoint.Builder();
    }

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setTrackId(long trackId);

        public abstract Builder setTimestampNanos(long timestampNanos);

        public abstract Builder setPointReason(PointReason pointReason);

        public abstract Builder setIsDividingSegments(boolean isDividingSegments);

        public abstract Builder setExt(Ext ext);

        public abstract TrackSignificantPoint build();
    }

    /**
     * Every property except extDataId may be null, so readers must handle missing latitude,
     * longitude, text and media.
     */
    @AutoValue
    public abstract static class Ext {

        @Nullable
        public abstract Integer position();

        public abstract long extDataId();

        @Nullable
        public abstract Double latitude();

        @Nullable
        public abstract Double longitude();

        @Nullable
        public abstract String description();

        @Nullable
        public abstract String address();

        @Nullable
        public abstract String groupUris();

        /**
         * Kept as the caller's list, and may be null as opposed to empty.
         */
        @Nullable
        public abstract List<Long> mediaIds();

        public abstract Builder toBuilder();

        public static Builder builder() {
            return new AutoValue_TrackSignificantPoint_Ext.Builder();
        }

        @AutoValue.Builder
        public abstract static class Builder {

            public abstract Builder setPosition(@Nullable Integer position);

            public abstract Builder setExtDataId(long extDataId);

            public abstract Builder setLatitude(@Nullable Double latitude);

            public abstract Builder setLongitude(@Nullable Double longitude);

            public abstract Builder setDescription(@Nullable String description);

            public abstract Builder setAddress(@Nullable String address);

            public abstract Builder setGroupUris(@Nullable String groupUris);

            public abstract Builder setMediaIds(@Nullable List<Long> mediaIds);

            public abstract Ext build();

        }

    }

}
