package ir.galvalin.routes.mytracks.list.adapter.model;

import com.google.auto.value.AutoValue;

import org.joda.time.Duration;

@AutoValue
public abstract class MyTracksHeaderItem extends MyTracksItem {

    /**
     * Any two summary headers are the same row whatever their totals. equals still decides whether
     * the row's content changed.
     */
    @Override
    public boolean areSameItem(MyTracksItem other) {
        return other instanceof MyTracksHeaderItem;
    }

    /**
     * Total distance in meters.
     */
    public abstract float distance();

    /**
     * Tracks count.
     */
    public abstract long trackCount();

    /**
     * Total duration.
     */
    public abstract Duration duration();

    /**
     * Average speed in kilometers per hour.
     */
    public abstract float averageSpeed();

    /**
     * Turns count
     */
    public abstract long turnCount();

    /**
     * Max speed in kilometers per hour.
     */
    public abstract float maxSpeed();

    /**
     * Highest jump height in meters.
     */
    public abstract float highestJumpHeight();

    /**
     * Longest jump length in meters.
     */
    public abstract float longestJumpLength();

    /**
     * Max forward acceleration in meters per second squared.
     */
    public abstract float maxForwardAcceleration();

    /**
     * Max left turn lean angle.
     */
    public abstract float maxLeftLeanAngle();

    /**
     * Max right turn lean angle.
     */
    public abstract float maxRightLeanAngle();

    /**
     * Every property must be set before build, or build throws.
     */
    public static Builder builder() {
        return new AutoValue_MyTracksHeaderItem.Builder();
    }

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setDistance(float value);

        public abstract Builder setTrackCount(long value);

        public abstract Builder setDuration(Duration value);

        public abstract Builder setAverageSpeed(float value);

        public abstract Builder setTurnCount(long value);

        public abstract Builder setMaxSpeed(float value);

        public abstract Builder setHighestJumpHeight(float value);

        public abstract Builder setLongestJumpLength(float value);

        public abstract Builder setMaxForwardAcceleration(float value);

        public abstract Builder setMaxLeftLeanAngle(float value);

        public abstract Builder setMaxRightLeanAngle(float value);

        public abstract MyTracksHeaderItem build();

    }

}
