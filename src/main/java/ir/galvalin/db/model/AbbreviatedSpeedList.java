/*
 * Immutable value pairing a track id with a list of speed samples; create builds it and throws
 * NullPointerException if the list is null.
 */
package ir.galvalin.db.model;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class AbbreviatedSpeedList {

    @NonNull
    public static AbbreviatedSpeedList create(
            long trackId,
            @NonNull List<SpeedListItem> speedList) {
        return new AutoValue_AbbreviatedSpeedList(trackId, speedList);
    }

    public abstract long trackId();
    @NonNull
    public abstract List<SpeedListItem> speeds();
}
