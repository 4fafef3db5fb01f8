/*
 * Holds one speed sample: the track id, the start timestamp of the part, the sample's nanosecond
 * timestamp and the speed. Objects are immutable and are built through DbTrackSpeed.create. equals
 * and hashCode cover all four fields and agree on how the double speed is compared.
 */
package ir.galvalin.db.entity;

final class AutoValue_DbTrackSpeed extends DbTrackSpeed {

  private final long trackId;
  private final long partStartTimestamp;
  private final long timestampNanos;
  private final double speed;

  AutoValue_DbTrackSpeed(
      long trackId,
      long partStartTimestamp,
      long timestampNanos,
      double speed) {
    this.trackId = trackId;
    this.partStartTimestamp = partStartTimestamp;
    this.timestampNanos = timestampNanos;
    this.speed = speed;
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
  public double speed() {
    return speed;
  }

  @Override
  public String toString() {
    return "DbTrackSpeed{"
        + "trackId=" + trackId + ", "
        + "partStartTimestamp=" + partStartTimestamp + ", "
        + "timestampNanos=" + timestampNanos + ", "
        + "speed=" + speed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DbTrackSpeed) {
      DbTrackSpeed that = (DbTrackSpeed) o;
      // Compares the speed by its bit pattern, so NaN equals NaN, while 0.0 and -0.0 are unequal.
      return this.trackId == that.trackId()
          && this.partStartTimestamp == that.partStartTimestamp()
          && this.timestampNanos == that.timestampNanos()
          && Double.doubleToLongBits(this.speed) == Double.doubleToLongBits(that.speed());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) (trackId ^ (trackId >>> 32));
    h$ *= 1000003;
    h$ ^= (int) (partStartTimestamp ^ (partStartTimestamp >>> 32));
    h$ *= 1000003;
    h$ ^= (int) (timestampNanos ^ (timestampNanos >>> 32));
    h$ *= 1000003;
    // Folds the double's 64 bits into an int by XOR-ing the high and low halves, as
    // Double.hashCode does, which matches the bitwise comparison in equals.
    h$ ^= (int) ((Double.doubleToLongBits(speed) >>> 32) ^ Double.doubleToLongBits(speed));
    return h$;
  }

}
