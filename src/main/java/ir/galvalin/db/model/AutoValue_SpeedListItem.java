/*
 * One speed sample holding a nanosecond timestamp and a double speed, compared and hashed by
 * value.
 */
package ir.galvalin.db.model;

final class AutoValue_SpeedListItem extends SpeedListItem {

  private final long timestampNanos;
  private final double speed;

  AutoValue_SpeedListItem(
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
    return "SpeedListItem{"
         + "timestampNanos=" + timestampNanos + ", "
         + "speed=" + speed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SpeedListItem) {
      SpeedListItem that = (SpeedListItem) o;
      // Speeds are compared by bit pattern, so a NaN speed equals another NaN while 0.0 and -0.0
      // differ, which keeps equals in step with hashCode.
      return (this.timestampNanos == that.timestampNanos())
           && (Double.doubleToLongBits(this.speed) == Double.doubleToLongBits(that.speed()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((timestampNanos >>> 32) ^ timestampNanos);
    h *= 1000003;
    // The speed's 64-bit pattern is folded to an int by XORing its halves; 0.0 has all bits clear
    // and so adds nothing.
    h ^= (int) ((Double.doubleToLongBits(speed) >>> 32) ^ Double.doubleToLongBits(speed));
    return h;
  }

}
