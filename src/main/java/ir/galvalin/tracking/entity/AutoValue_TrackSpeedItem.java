/*
 * Immutable sample of one speed at a nanosecond timestamp, compared and hashed on both values.
 */
package ir.galvalin.tracking.entity;

final class AutoValue_TrackSpeedItem extends TrackSpeedItem {

  private final long timestampNanos;

  private final double speed;

  AutoValue_TrackSpeedItem(
      long timestampNanos,
      double speed) {
    this.timestampNanos = timestampNanos;
    this.speed = speed;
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
    return "TrackSpeedItem{"
        + "timestampNanos=" + timestampNanos + ", "
        + "speed=" + speed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackSpeedItem) {
      TrackSpeedItem that = (TrackSpeedItem) o;
      // Speeds compare by bit pattern, so NaN matches NaN but 0.0 and -0.0 differ.
      return (this.timestampNanos == that.timestampNanos())
          && (Double.doubleToLongBits(this.speed) == Double.doubleToLongBits(that.speed()));
    }
    return false;
  }

  /**
   * Worked case: timestamp 0 and speed 0.0 give 1 * 1000003, XOR 0, times 1000003 = 1000006000009,
   * XOR 0, whose low 32 bits as an int are -721379959.
   */
  @Override
  public int hashCode() {
    long h$ = 1L;
    h$ *= 1000003;
    h$ ^= ((timestampNanos >>> 32) ^ timestampNanos);
    h$ *= 1000003;
    h$ ^= ((Double.doubleToLongBits(speed) >>> 32) ^ Double.doubleToLongBits(speed));
    return (int) h$;
  }

}
