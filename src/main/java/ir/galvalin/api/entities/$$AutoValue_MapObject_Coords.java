/*
 * Holds a latitude and longitude pair as an immutable value, with equality, hashing and text form
 * all built from the two doubles.
 */
package ir.galvalin.api.entities;

abstract class $$AutoValue_MapObject_Coords extends MapObject.Coords {

  private final double lat;
  private final double lon;

  $$AutoValue_MapObject_Coords(
      double lat,
      double lon) {
    this.lat = lat;
    this.lon = lon;
  }

  @Override
  public double lat() {
    return lat;
  }

  @Override
  public double lon() {
    return lon;
  }

  @Override
  public String toString() {
    return "Coords{"
        + "lat=" + lat + ", "
        + "lon=" + lon
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapObject.Coords) {
      MapObject.Coords that = (MapObject.Coords) o;
      // Compares raw bit patterns rather than using ==, so NaN equals NaN while 0.0 and -0.0 count
      // as different.
      return (Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat()))
           && (Double.doubleToLongBits(this.lon) == Double.doubleToLongBits(that.lon()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64 bits of each double into an int by XOR of its high and low halves.
    h ^= (int) ((Double.doubleToLongBits(this.lat) >>> 32) ^ Double.doubleToLongBits(this.lat));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(this.lon) >>> 32) ^ Double.doubleToLongBits(this.lon));
    return h;
  }

}
