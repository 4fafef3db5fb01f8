/*
 * Immutable location fix of a track: the track id, the start timestamp of the track part it
 * belongs to, its own nanosecond timestamp, and latitude, longitude and altitude. Equality,
 * hashing and string form use all six fields.
 */
package ir.galvalin.db.entity;

final class AutoValue_DbTrackLocation extends DbTrackLocation {

  private final long trackId;
  private final long partStartTimestamp;
  private final long timestampNanos;
  private final double latitude;
  private final double longitude;
  private final double altitude;

  AutoValue_DbTrackLocation(
      long trackId,
      long partStartTimestamp,
      long timestampNanos,
      double latitude,
      double longitude,
      double altitude) {
    this.trackId = trackId;
    this.partStartTimestamp = partStartTimestamp;
    this.timestampNanos = timestampNanos;
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
  }

  @Override
  public long trackId() {
    return trackId;
  }

  @Override
  public long partStartTimestamp() {
    return partStartTimestamp;
  }

  @Override
  public long timestampNanos() {
    return timestampNanos;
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
  public String toString() {
    // Prints the fields in declaration order under the DbTrackLocation name.
    return "DbTrackLocation{"
        + "trackId=" + trackId() + ", "
        + "partStartTimestamp=" + partStartTimestamp() + ", "
        + "timestampNanos=" + timestampNanos() + ", "
        + "latitude=" + latitude() + ", "
        + "longitude=" + longitude() + ", "
        + "altitude=" + altitude()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DbTrackLocation instance, not just this class.
    if (o instanceof DbTrackLocation) {
      DbTrackLocation that = (DbTrackLocation) o;
      // Two fixes at the same time and place but filed under different part starts are not equal,
      // since partStartTimestamp is compared too. Coordinates compare by bit pattern, so NaN
      // equals NaN and 0.0 differs from -0.0.
      return (this.trackId() == that.trackId())
           && (this.partStartTimestamp() == that.partStartTimestamp())
           && (this.timestampNanos() == that.timestampNanos())
           && (Double.doubleToLongBits(this.latitude()) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude()) == Double.doubleToLongBits(that.longitude()))
           && (Double.doubleToLongBits(this.altitude()) == Double.doubleToLongBits(that.altitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash follows declaration order: multiply by 1000003, then XOR in each field folded from
    // 64 to 32 bits. The coordinates go through doubleToLongBits, so the hash agrees with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (trackId() >>> 32) ^ trackId();
    h$ *= 1000003;
    h$ ^= (partStartTimestamp() >>> 32) ^ partStartTimestamp();
    h$ *= 1000003;
    h$ ^= (timestampNanos() >>> 32) ^ timestampNanos();
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(latitude()) >>> 32) ^ Double.doubleToLongBits(latitude());
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(longitude()) >>> 32) ^ Double.doubleToLongBits(longitude());
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(altitude()) >>> 32) ^ Double.doubleToLongBits(altitude());
    return h$;
  }

}
