/*
 * Wraps a single double speed with a nanosecond timestamp as an immutable value whose equality and
 * hash use both fields.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_CalculatedGnssSpeedFix extends CalculatedGnssSpeedFix {

  private final double speed;

  private final long timestampNanos;

  AutoValue_CalculatedGnssSpeedFix(
      double speed,
      long timestampNanos) {
    this.speed = speed;
    this.timestampNanos = timestampNanos;
  }

  @Override public double speed() {
    return speed;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    return "CalculatedGnssSpeedFix{"
        + "speed=" + speed + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedGnssSpeedFix) {
      CalculatedGnssSpeedFix that = (CalculatedGnssSpeedFix) o;
      // The speed matches only on identical doubleToLongBits patterns, so NaN equals NaN and -0.0
      // does not equal 0.0.
      return (Double.doubleToLongBits(this.speed) == Double.doubleToLongBits(that.speed()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  /**
   * With speed 0.0 and timestamp 0, both XOR steps add nothing, so the result is 1000003 times
   * 1000003 in wrapping int arithmetic.
   */
  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(this.speed) >>> 32) ^ Double.doubleToLongBits(this.speed));
    h$ *= 1000003;
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
