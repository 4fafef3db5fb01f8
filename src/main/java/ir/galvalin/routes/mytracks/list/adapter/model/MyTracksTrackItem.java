/*
 * Immutable row model for one recorded track, built only through Builder. Its build fails unless
 * all eight properties were set, and the builder rejects a null duration or status. toBuilder
 * copies an item so one property can be changed.
 */
package ir.galvalin.routes.mytracks.list.adapter.model;

import com.google.auto.value.AutoValue;

import ir.galvalin.api.entities.routes.RouteTrackStatus;

import org.joda.time.Duration;

@AutoValue
public abstract class MyTracksTrackItem extends MyTracksItem {

    /**
     * Row identity rests on trackId alone, so an item whose other values changed still counts as
     * the same row, while equals decides whether its content differs.
     */
    @Override
    public boolean areSameItem(MyTracksItem other) {
        return other instanceof MyTracksTrackItem &&
                trackId() == ((MyTracksTrackItem) other).trackId();
    }

    public abstract long trackId();

    public abstract long timestamp();

    public abstract float distance();

    public abstract Duration duration();

    public abstract long placeCount();

    public abstract boolean isAssociatedWithRoute();

    public abstract boolean isAssociatedWithBike();

    public abstract RouteTrackStatus status();

    public static Builder builder() {
        return new AutoValue_MyTracksTrackItem.Builder();
    }

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setTrackId(long value);

        public abstract Builder setTimestamp(long value);

        public abstract Builder setDistance(float value);

        public abstract Builder setDuration(Duration value);

        public abstract Builder setPlaceCount(long value);

        public abstract Builder setIsAssociatedWithRoute(boolean value);

        public abstract Builder setIsAssociatedWithBike(boolean value);

        public abstract Builder setStatus(RouteTrackStatus value);

        public abstract MyTracksTrackItem build();

    }

}
