/*
 * Composite key of a part start timestamp and a track id; create builds an instance that is
 * compared and hashed by both values.
 */
package ir.galvalin.db.model;

import androidx.annotation.NonNull;

public abstract class DbTrackPartKey {
    @NonNull
    public static DbTrackPartKey create(long partStartTimestamp, long trackId) {
        return new AutoValue_DbTrackPartKey(partStartTimestamp, trackId);
    }

    public abstract long partStartTimestamp();
    public abstract long trackId();
}
