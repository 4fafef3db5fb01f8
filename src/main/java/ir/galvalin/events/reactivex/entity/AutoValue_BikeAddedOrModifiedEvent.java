/*
 * Concrete immutable value class for BikeAddedOrModifiedEvent holding one non-null Bike. The
 * constructor is private and is called only from the nested Builder's build. setBike rejects null,
 * and build checks that a bike was set before constructing. equals accepts any
 * BikeAddedOrModifiedEvent and compares bikes with equals. toBuilder copies the current bike into
 * a fresh Builder, so edited copies can be made without touching the original.
 */
package ir.galvalin.events.reactivex.entity;

import ir.galvalin.api.entities.Bike;

final class AutoValue_BikeAddedOrModifiedEvent extends BikeAddedOrModifiedEvent {

  private final Bike bike;

  private AutoValue_BikeAddedOrModifiedEvent(
      Bike bike) {
    this.bike = bike;
  }

  @Override
  public Bike bike() {
    return bike;
  }

  @Override
  public String toString() {
    return "BikeAddedOrModifiedEvent{"
         + "bike=" + bike
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BikeAddedOrModifiedEvent) {
      BikeAddedOrModifiedEvent that = (BikeAddedOrModifiedEvent) o;
      return (this.bike.equals(that.bike()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With one field, h ends as 1000003 XOR bike.hashCode(), so events with equal bikes hash
    // alike, matching equals.
    h *= 1000003;
    h ^= this.bike.hashCode();
    return h;
  }

  @Override
  public BikeAddedOrModifiedEvent.Builder toBuilder() {
    return new AutoValue_BikeAddedOrModifiedEvent.Builder(this);
  }

  static final class Builder extends BikeAddedOrModifiedEvent.Builder {
    private Bike bike;
    Builder() {
    }
    private Builder(BikeAddedOrModifiedEvent source) {
      this.bike = source.bike();
    }
    @Override
    public BikeAddedOrModifiedEvent.Builder setBike(Bike bike) {
      if (bike == null) {
        throw new NullPointerException("Null bike");
      }
      this.bike = bike;
      return this;
    }
    @Override
    public BikeAddedOrModifiedEvent build() {
      String missing = "";
      if (bike == null) {
        missing += " bike";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BikeAddedOrModifiedEvent(
          this.bike);
    }
  }

}
