/*
 * Immutable value for one recorded position of a track: id, latitude, longitude, altitude and a
 * nanosecond timestamp. The package-private constructor stores the values without validating them.
 * equals and hashCode cover all five fields. The doubles are compared by bit pattern, so NaN
 * coordinates compare equal and a signed zero makes two locations differ.
 */
package ir.galvalin.tracking.entity;

final class AutoValue_TrackLocation extends TrackLocation {

  private final long trackId;

  private final double latitude;

  private final double longitude;

  private final double altitude;

  private final long timestampNanos;

  AutoValue_TrackLocation(
      long trackId,
      double latitude,
      double longitude,
      double altitude,
      long timestampNanos) {
    this.trackId = trackId;
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
    this.timestampNanos = timestampNanos;
  }

  @Override
  public long trackId() {
    return trackId;
  }

  @Override
  public double latitude() {
    return latitude;
  }

  @Override
  public double longitude() {
    return longitude;
  }

  @Override
  public double altitude() {
    return altitude;
  }

  @Override
  public long timestampNanos() {
    return timestampNanos;
  }

  @Override
  public String toString() {
    return "TrackLocation{"
        + "trackId=" + trackId + ", "
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "altitude=" + altitude + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  /**
   * Matches any TrackLocation whose accessors return the same five values, comparing coordinates
   * by their bit patterns.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackLocation) {
      TrackLocation that = (TrackLocation) o;
      return (this.trackId == that.trackId())
           && (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()))
           && (Double.doubleToLongBits(this.altitude) == Double.doubleToLongBits(that.altitude()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  /**
   * Mixes the id, the three coordinates and the timestamp in declaration order. Each 64-bit value
   * is first folded by xoring its high and low halves.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (trackId >>> 32) ^ trackId;
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(latitude) >>> 32) ^ Double.doubleToLongBits(latitude);
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(longitude) >>> 32) ^ Double.doubleToLongBits(longitude);
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(altitude) >>> 32) ^ Double.doubleToLongBits(altitude);
    h$ *= 1000003;
    h$ ^= (timestampNanos >>> 32) ^ timestampNanos;
    return h$;
  }

}
