/*
 * Value type for one bike row in the selection list, whose list id is taken from the bike's own
 * id.
 */
package ir.galvalin.routes.selectbike.adapter.model;

import com.google.auto.value.AutoValue;

import ir.galvalin.api.entities.Bike;

@AutoValue
public abstract class BikeItem extends BikeSelectionItem {
    public abstract Bike bike();

    @Override
    public long id() {
        // The bike's id is turned into the long row id through Long.valueOf.
        return Long.valueOf(bike().getBikeId());
    }

    public abstract Builder toBuilder();

    /**
     * setBike must be called on the returned builder before build, or build throws
     * IllegalStateException.
     */
    public static BikeItem.Builder builder() {
        return new AutoValue_BikeItem.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract BikeItem.Builder setBike(Bike value);

        public abstract BikeItem build();
    }
}
