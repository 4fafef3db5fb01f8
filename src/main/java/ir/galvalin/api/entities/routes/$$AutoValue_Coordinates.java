/*
 * Holds an immutable pair of non-null latitude and longitude values and gives them value-based
 * equality, hashing and a readable string form.
 */
package ir.galvalin.api.entities.routes;

abstract class $$AutoValue_Coordinates extends Coordinates {

  private final Double lat;

  private final Double lon;

  $$AutoValue_Coordinates(
      Double lat,
      Double lon) {
    // Both checks run in the constructor, so equals and hashCode can use lat and lon without null
    // guards.
    if (lat == null) {
      throw new NullPointerException("Null lat");
    }
    this.lat = lat;
    if (lon == null) {
      throw new NullPointerException("Null lon");
    }
    this.lon = lon;
  }

  @Override
  public Double lat() {
    return lat;
  }

  @Override
  public Double lon() {
    return lon;
  }

  @Override
  public String toString() {
    return "Coordinates{"
        + "lat=" + lat + ", "
        + "lon=" + lon
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Coordinates) {
      Coordinates that = (Coordinates) o;
      // Double.equals treats NaN as equal to NaN but 0.0 as unequal to -0.0.
      return (this.lat.equals(that.lat()))
           && (this.lon.equals(that.lon()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= lat.hashCode();
    h$ *= 1000003;
    h$ ^= lon.hashCode();
    return h$;
  }

}
