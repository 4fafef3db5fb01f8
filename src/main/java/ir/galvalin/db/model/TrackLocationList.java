/*
 * Track id paired with its list of location samples; create throws NullPointerException when the
 * list is null.
 */
package ir.galvalin.db.model;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class TrackLocationList {
    @NonNull
    public static TrackLocationList create(long trackId, List<LocationListItem> locations) {
        return new AutoValue_TrackLocationList(trackId, locations);
    }

    public abstract long trackId();
    @NonNull
    public abstract List<LocationListItem> locations();
}
