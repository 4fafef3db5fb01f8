/*
 * Abstract value type for an added or modified bike with one Bike property; builder() and
 * toBuilder() hand out the concrete Builder.
 */
package ir.galvalin.events.reactivex.entity;

import ir.galvalin.api.entities.Bike;

public abstract class BikeAddedOrModifiedEvent {
    public abstract Bike bike();

    public static Builder builder() {
        return new AutoValue_BikeAddedOrModifiedEvent.Builder();
    }

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder setBike(Bike bike);

        public abstract BikeAddedOrModifiedEvent build();
    }
}
