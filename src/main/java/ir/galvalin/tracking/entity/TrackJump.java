package ir.galvalin.tracking.entity;

import com.google.auto.value.AutoValue;

/**
 * A jump along a track, described by its duration, height, length and start timestamp.
 */
@AutoValue
public abstract class TrackJump {
    public abstract double duration();

    public abstract double height();

    public abstract double length();

    /** Timestamp (in nanoseconds) of jump start. */
    public abstract long timestampNanos();

    public static TrackJump create(
            double height, double length, double duration, long timestampNanos) {
        return new AutoValue_TrackJump(height, length, duration, timestampNanos);
    }

    /**
     * Timestamp -1 marks "no jump start". INVALID uses NaN, so any arithmetic on it stays NaN, and
     * it still equals another invalid() value.
     */
    private static final TrackJump EMPTY = create(0, 0, 0, -1L);

    private static final TrackJump INVALID = create(Double.NaN, Double.NaN, Double.NaN, -1L);

    /**
     * Returns one shared instance. It is immutable, so sharing is harmless.
     */
    public static TrackJump empty() {
        return EMPTY;
    }

    public static TrackJump invalid() {
        return INVALID;
    }
}
