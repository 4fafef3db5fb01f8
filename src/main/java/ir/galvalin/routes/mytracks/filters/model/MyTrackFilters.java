/*
 * Immutable set of track filters: an optional status, a routed-only flag, and length and duration
 * ranges. It is built through Builder and can be passed between screens as a Parcelable. builder()
 * starts an empty Builder, toBuilder copies an instance for editing, and empty() returns one
 * shared instance.
 */
package ir.galvalin.routes.mytracks.filters.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.utils.MinMax;

@AutoValue
public abstract class MyTrackFilters implements Parcelable {

    public static Builder builder() {
        return new $AutoValue_MyTrackFilters.Builder();
    }

    /**
     * Built once when the class loads, with no status, routedOnly false and MinMax.empty() ranges.
     * All required properties are set, so build does not throw here.
     */
    private static final MyTrackFilters EMPTY = builder().setStatus(null).setRoutedOnly(false)
            .setLength(MinMax.empty()).setDuration(MinMax.empty()).build();

    public static MyTrackFilters empty() {
        return EMPTY;
    }

    public abstract Builder toBuilder();

    public abstract RouteTrackStatus status();

    public abstract boolean routedOnly();

    public abstract MinMax<Float> length();

    public abstract MinMax<Float> duration();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setStatus(RouteTrackStatus status);

        public abstract Builder setRoutedOnly(boolean routedOnly);

        public abstract Builder setLength(MinMax<Float> length);

        public abstract Builder setDuration(MinMax<Float> duration);

        public abstract MyTrackFilters build();

    }

}
