/*
 * Holds an immutable latitude, longitude and altitude, each a double, with a nanosecond timestamp.
 * equals, hashCode and toString use all four fields, so two fixes are equal only when every
 * coordinate matches bit for bit and the timestamps are the same.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_CalculatedGnssLocation extends CalculatedGnssLocation {

  private final double latitude;

  private final double longitude;

  private final double altitude;

  private final long timestampNanos;

  /**
   * Coordinates are stored with no range or unit check, so out-of-range or NaN values pass
   * through.
   */
  AutoValue_CalculatedGnssLocation(
      double latitude,
      double longitude,
      double altitude,
      long timestampNanos) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
    this.timestampNanos = timestampNanos;
  }

  @Override public double latitude() {
    return latitude;
  }

  @Override public double longitude() {
    return longitude;
  }

  @Override public double altitude() {
    return altitude;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    return "CalculatedGnssLocation{"
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "altitude=" + altitude + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedGnssLocation) {
      CalculatedGnssLocation that = (CalculatedGnssLocation) o;
      // Because the comparison uses doubleToLongBits, a coordinate that differs in its last bit,
      // or 0.0 against -0.0, makes the fixes unequal, while NaN matches NaN.
      return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()))
           && (Double.doubleToLongBits(this.altitude) == Double.doubleToLongBits(that.altitude()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  /**
   * Each coordinate's 64 bits are folded to 32 by XORing the halves, then mixed in by multiplying
   * by 1000003 and XORing. The order is latitude, longitude, altitude, then timestamp.
   */
  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(this.altitude) >>> 32) ^ Double.doubleToLongBits(this.altitude));
    h$ *= 1000003;
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
