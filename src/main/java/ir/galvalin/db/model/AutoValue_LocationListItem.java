/*
 * Stores one location sample of latitude, longitude, altitude and a nanosecond timestamp, with
 * equality and hashing by value over all four fields. The doubles are compared and hashed through
 * their raw bit patterns, which keeps equals and hashCode consistent.
 */
package ir.galvalin.db.model;

final class AutoValue_LocationListItem extends LocationListItem {

  private final double latitude;
  private final double longitude;
  private final double altitude;
  private final long timestampNanos;

  AutoValue_LocationListItem(
      double latitude,
      double longitude,
      double altitude,
      long timestampNanos) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
    this.timestampNanos = timestampNanos;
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
    return "LocationListItem{"
         + "latitude=" + latitude + ", "
         + "longitude=" + longitude + ", "
         + "altitude=" + altitude + ", "
         + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationListItem) {
      LocationListItem that = (LocationListItem) o;
      // Comparing doubleToLongBits instead of using == makes NaN equal to NaN and treats 0.0 and
      // -0.0 as different, matching how hashCode sees the same bits.
      return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()))
           && (Double.doubleToLongBits(this.altitude) == Double.doubleToLongBits(that.altitude()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each double becomes its 64-bit pattern, which is folded by XORing the high 32 bits into the
    // low 32 before mixing.
    h ^= (int) ((Double.doubleToLongBits(latitude) >>> 32) ^ Double.doubleToLongBits(latitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(longitude) >>> 32) ^ Double.doubleToLongBits(longitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(altitude) >>> 32) ^ Double.doubleToLongBits(altitude));
    h *= 1000003;
    // The timestamp is folded the same way as the doubles; a value below 2^32, such as 1000,
    // contributes itself because its high half is zero.
    h ^= (int) ((timestampNanos >>> 32) ^ timestampNanos);
    return h;
  }

}
