/*
 * Immutable latitude and longitude pair stored as boxed doubles, created directly through the
 * constructor with no builder, with value-based equals, hashCode and toString.
 */
package ir.galvalin.utils.map.polyline;

final class AutoValue_SegmentUtils_WaysLatLon extends SegmentUtils.WaysLatLon {

  private final Double lat;

  private final Double lon;

  /**
   * Both values are required; null fails right away here instead of later in equals or hashCode.
   */
  AutoValue_SegmentUtils_WaysLatLon(
      Double lat,
      Double lon) {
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
    return "WaysLatLon{"
        + "lat=" + lat + ", "
        + "lon=" + lon
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SegmentUtils.WaysLatLon) {
      SegmentUtils.WaysLatLon that = (SegmentUtils.WaysLatLon) o;
      // Double.equals compares bit patterns, so NaN equals NaN, while 0.0 and -0.0 are different;
      // hashCode is consistent with this.
      return (this.lat.equals(that.lat()))
           && (this.lon.equals(that.lon()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.lat.hashCode();
    h$ *= 1000003;
    h$ ^= this.lon.hashCode();
    return h$;
  }

}
