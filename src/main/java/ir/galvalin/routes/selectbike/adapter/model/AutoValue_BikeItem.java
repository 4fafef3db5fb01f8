/*
 * Immutable BikeItem holding one non-null Bike, with value equality, hashing, a readable toString
 * and a builder. build refuses to create an instance until a bike has been set.
 */
package ir.galvalin.routes.selectbike.adapter.model;

import androidx.annotation.NonNull;

import ir.galvalin.api.entities.Bike;

final class AutoValue_BikeItem extends BikeItem {

  private final Bike bike;

  private AutoValue_BikeItem(Bike bike) {
    this.bike = bike;
  }

  @NonNull
  @Override
  public Bike bike() {
    return bike;
  }

  @Override
  public String toString() {
    return "BikeItem{"
        + "bike=" + bike
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any BikeItem is accepted, not only this class, and equality rests on the bikes' own equals.
    if (o instanceof BikeItem) {
      BikeItem that = (BikeItem) o;
      return this.bike.equals(that.bike());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // The seed 1 is multiplied by 1000003 and then XORed with the bike's hash, so the result
    // depends only on the bike.
    h *= 1000003;
    h ^= bike.hashCode();
    return h;
  }

  @Override
  public BikeItem.Builder toBuilder() {
    return new AutoValue_BikeItem.Builder(this);
  }

  static final class Builder extends BikeItem.Builder {
    private Bike bike;
    Builder() {
    }
    /**
     * Copies the current bike, so toBuilder lets a modified copy be built while this instance
     * stays unchanged.
     */
    private Builder(BikeItem source) {
      this.bike = source.bike();
    }
    @Override
    public BikeItem.Builder setBike(Bike bike) {
      // A null is rejected here, at set time, with a NullPointerException.
      if (bike == null) {
        throw new NullPointerException("Null bike");
      }
      this.bike = bike;
      return this;
    }
    @Override
    public BikeItem build() {
      // The names of unset properties are collected here; with no bike set, the message reads
      // "Missing required properties: bike".
      String missing = "";
      if (this.bike == null) {
        missing += " bike";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BikeItem(
          this.bike);
    }
  }

}
