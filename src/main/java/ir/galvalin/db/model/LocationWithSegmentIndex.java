/*
 * Pairs a location sample with a segment index; create passes both through, and a null location
 * fails with NullPointerException.
 */
package ir.galvalin.db.model;

import androidx.annotation.NonNull;

public abstract class LocationWithSegmentIndex {

    public static LocationWithSegmentIndex create(@NonNull LocationListItem location, int segmentIndex) {
        return new AutoValue_LocationWithSegmentIndex(location, segmentIndex);
    }

    @NonNull
    public abstract LocationListItem location();
    public abstract int segmentIndex();
}
