/*
 * Speed samples for one track part, carried with the track id, the part start timestamp and the
 * part row id. create forwards all four in order and throws NullPointerException for a null list,
 * which is kept by reference.
 */
package ir.galvalin.db.model;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class TrackSpeedList {
    public static TrackSpeedList create(long trackId,
                                        long partStartTimestamp,
                                        long trackPartRowid,
                                        @NonNull List<SpeedListItem> speeds) {
        return new AutoValue_TrackSpeedList(
                trackId,
                partStartTimestamp,
                trackPartRowid,
                speeds);
    }

    public abstract long trackId();
    public abstract long partStartTimestamp();
    public abstract long trackPartRowid();
    public abstract List<SpeedListItem> speeds();
}
