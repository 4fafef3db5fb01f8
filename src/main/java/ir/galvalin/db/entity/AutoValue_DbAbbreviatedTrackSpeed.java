/*
 * Immutable value for one abbreviated speed sample of a track, compared, hashed and printed by its
 * three fields.
 */
package ir.galvalin.db.entity;

final class AutoValue_DbAbbreviatedTrackSpeed extends DbAbbreviatedTrackSpeed {

  private final long trackId;
  private final long timestampNanos;
  private final double speed;

  AutoValue_DbAbbreviatedTrackSpeed(
      long trackId,
      long timestampNanos,
      double speed) {
    this.trackId = trackId;
    this.timestampNanos = timestampNanos;
    this.speed = speed;
  }

  @Override
  public long trackId() {
    return trackId;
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
    return "DbAbbreviatedTrackSpeed{"
        + "trackId=" + trackId() + ", "
        + "timestampNanos=" + timestampNanos() + ", "
        + "speed=" + speed()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DbAbbreviatedTrackSpeed instance can be equal, not only this class.
    if (o instanceof DbAbbreviatedTrackSpeed) {
      DbAbbreviatedTrackSpeed that = (DbAbbreviatedTrackSpeed) o;
      // Speed is compared by bit pattern, so NaN matches NaN while 0.0 and -0.0 differ, which
      // agrees with hashCode.
      return (this.trackId() == that.trackId())
           && (this.timestampNanos() == that.timestampNanos())
           && (Double.doubleToLongBits(this.speed()) == Double.doubleToLongBits(that.speed()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each long is folded to an int by XORing its high half into its low half, then mixed in with
    // the 1000003 multiplier.
    h$ ^= (trackId() >>> 32) ^ trackId();
    h$ *= 1000003;
    h$ ^= (timestampNanos() >>> 32) ^ timestampNanos();
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(speed()) >>> 32) ^ Double.doubleToLongBits(speed());
    return h$;
  }

}
