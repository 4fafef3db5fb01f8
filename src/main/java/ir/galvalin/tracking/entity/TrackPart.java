/*
 * Immutable statistics for one part of a track, built through an AutoValue builder and copied with
 * toBuilder(). Besides the stored values, partDuration() derives a duration from the start and end
 * timestamps unless durationOverride is set. empty() supplies one shared placeholder with -1 IDs,
 * zero statistics and no end, for which partDuration() returns null.
 */
package ir.galvalin.tracking.entity;

import androidx.annotation.Nullable;
import com.google.auto.value.AutoValue;
import ir.galvalin.api.entities.routes.RouteTrackStatus;

/**
 * A part of a track starting at {@code partStartTimestamp}, with statistics computed over the
 * range of points it covers.
 *
 * {@code partEndTimestamp} is {@code null} while the end of the part is not known, which is why
 * it is a {@link Long} rather than a {@code long}.
 */
@AutoValue
public abstract class TrackPart {
    public abstract long trackId();

    /**
     * -1 serves as the unset marker, and partDuration() treats it as an unknown start.
     */
    public abstract long partStartTimestamp();

    @Nullable
    public abstract Long partEndTimestamp();

    public abstract float averageSpeed();

    public abstract float maxSpeed();

    public abstract float maxForwardAcceleration();

    public abstract float maxBackwardAcceleration();

    public abstract float leftSlope();

    public abstract float rightSlope();

    /**
     * Number of turns made throughout this track part.
     * @return the number of turns in this track part
     */
    public abstract int turnCount();

    /** Returns the highest jump in this part. */
    @Nullable
    public abstract TrackJump highestJump();

    /** Returns the longest jump in this part. */
    @Nullable
    public abstract TrackJump longestJump();

    /**
     * Unlike highestJump and longestJump this may not be null; the empty part uses
     * TrackJump.empty() instead.
     */
    public abstract TrackJump averageJump();

    public abstract int jumpCount();

    @Nullable
    public abstract Float currentSpeed();

    @Nullable
    public abstract Float currentAngle();

    public abstract float distanceTravelled();

    /**
     * When non-null, partDuration() returns this value as is and ignores both timestamps.
     */
    @Nullable
    public abstract Long durationOverride();

    @Nullable
    public abstract Long associatedRouteId();

    @Nullable
    public abstract RouteTrackStatus associatedStatus();

    @Nullable
    public abstract Long associatedBikeId();

    @Nullable
    public abstract Long associatedPlaceCount();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_TrackPart.Builder();
    }

    /**
     * The result is in the same unit as the timestamps; for example start 1000 and end 4000 give
     * 3000, while an override of 500 gives 500 whatever the timestamps are.
     */
    public Long partDuration() {
        if (durationOverride() != null)
            return durationOverride();

        // the duration is known only when both start and end of the part are set
        if (partStartTimestamp() != -1L && partEndTimestamp() != null)
            return partEndTimestamp() - partStartTimestamp();

        // Reached when there is no override and either the start is -1 or the end is still null,
        // as for empty().
        return null;
    }

    /**
     * Built once during class initialization and shared by every caller; each setter is called
     * explicitly, with currentSpeed and currentAngle set to 0 rather than null.
     */
    private static final TrackPart EMPTY
            = TrackPart.builder()
            .setTrackId(-1)
            .setPartStartTimestamp(-1)
            .setPartEndTimestamp(null)
            .setAverageSpeed(0f)
            .setMaxSpeed(0f)
            .setMaxForwardAcceleration(0f)
            .setMaxBackwardAcceleration(0f)
            .setLeftSlope(0f)
            .setRightSlope(0f)
            .setTurnCount(0)
            .setHighestJump(null)
            .setLongestJump(null)
            .setAverageJump(TrackJump.empty())
            .setJumpCount(0)
            .setCurrentSpeed(0f)
            .setCurrentAngle(0f)
            .setDistanceTravelled(0)
            .setDurationOverride(null)
            .setAssociatedRouteId(null)
            .setAssociatedBikeId(null)
            .setAssociatedStatus(null)
            .setAssociatedPlaceCount(null)
            .build();

    /**
     * Returns the same shared instance on each call; since it is immutable, a changed part has to
     * be derived with toBuilder().
     */
    public static TrackPart empty() {
        return EMPTY;
    }

    /**
     * Each non-nullable property must be set before build(); nullable ones may be left out.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setTrackId(long trackId);

        public abstract Builder setPartStartTimestamp(long partStartTimestamp);

        public abstract Builder setPartEndTimestamp(@Nullable Long partEndTimestamp);

        public abstract Builder setAverageSpeed(float averageSpeed);

        public abstract Builder setMaxSpeed(float maxSpeed);

        /**
         * The parameter name differs from the property, but this sets maxForwardAcceleration.
         */
        public abstract Builder setMaxForwardAcceleration(float maxAcceleration);

        public abstract Builder setMaxBackwardAcceleration(float maxBackwardAcceleration);

        public abstract Builder setLeftSlope(float leftSlope);

        public abstract Builder setRightSlope(float rightSlope);

        public abstract Builder setTurnCount(int turnCount);

        public abstract Builder setHighestJump(@Nullable TrackJump highestJump);

        public abstract Builder setLongestJump(@Nullable TrackJump longestJump);

        public abstract Builder setAverageJump(TrackJump averageJump);

        public abstract Builder setJumpCount(int jumpCount);

        public abstract Builder setCurrentSpeed(@Nullable Float currentSpeed);

        public abstract Builder setCurrentAngle(@Nullable Float currentAngle);

        public abstract Builder setDistanceTravelled(float distanceTravelled);

        public abstract Builder setDurationOverride(@Nullable Long durationOverride);

        public abstract Builder setAssociatedRouteId(@Nullable Long associatedRouteId);

        public abstract Builder setAssociatedStatus(@Nullable RouteTrackStatus associatedStatus);

        public abstract Builder setAssociatedBikeId(@Nullable Long bikeId);

        public abstract Builder setAssociatedPlaceCount(@Nullable Long placeCount);

        public abstract TrackPart build();
    }
}
