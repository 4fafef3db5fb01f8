package ir.galvalin.tracking.entity;

import com.google.auto.value.AutoValue;

/**
 * Identifies a {@link TrackPart} by its track ID and {@code partStartTimestamp}.
 */
@AutoValue
public abstract class TrackPartKey {
    public abstract long trackId();

    public abstract long partStartTimestamp();

    /**
     * Keys with equal trackId and partStartTimestamp are equal and hash alike, so they work as map
     * keys.
     */
    public static TrackPartKey create(long trackId, long partStartTimestamp) {
        return new AutoValue_TrackPartKey(trackId, partStartTimestamp);
    }
}
