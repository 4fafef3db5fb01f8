/*
 * Wraps one double vertical speed and a nanosecond timestamp as an immutable value compared and
 * hashed on both fields.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_CalculatedJumpVerticalSpeed extends CalculatedJumpVerticalSpeed {

  private final double verticalSpeed;

  private final long timestampNanos;

  AutoValue_CalculatedJumpVerticalSpeed(
      double verticalSpeed,
      long timestampNanos) {
    // The sign and magnitude are stored unchanged, with no range check.
    this.verticalSpeed = verticalSpeed;
    this.timestampNanos = timestampNanos;
  }

  @Override public double verticalSpeed() {
    return verticalSpeed;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    return "CalculatedJumpVerticalSpeed{"
        + "verticalSpeed=" + verticalSpeed + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedJumpVerticalSpeed) {
      CalculatedJumpVerticalSpeed that = (CalculatedJumpVerticalSpeed) o;
      // Equality demands identical doubleToLongBits patterns for the speed and an identical
      // timestamp, so a reading that differs only in the sign of zero counts as different.
      return (Double.doubleToLongBits(this.verticalSpeed) == Double.doubleToLongBits(that.verticalSpeed()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The double's raw bits are folded into an int by XORing the high half into the low half
    // before mixing.
    h$ ^= (int) ((Double.doubleToLongBits(this.verticalSpeed) >>> 32) ^ Double.doubleToLongBits(this.verticalSpeed));
    h$ *= 1000003;
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
