/*
 * Abstract value type for a bike removal carrying a long id and a URI string; instances are made
 * through builder() or copied via toBuilder().
 */
package ir.galvalin.events.reactivex.entity;

public abstract class BikeRemovedFromGarageEvent {

    public abstract long bikeId();

    public abstract String bikeUri();

    public static Builder builder() {
        return new AutoValue_BikeRemovedFromGarageEvent.Builder();
    }

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder setBikeId(long bikeId);

        public abstract Builder setBikeUri(String bikeUri);

        public abstract BikeRemovedFromGarageEvent build();
    }
}
