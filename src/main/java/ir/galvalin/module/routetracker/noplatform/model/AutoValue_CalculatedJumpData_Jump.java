/*
 * Describes one jump by a double height, length and duration plus a nanosecond timestamp, as an
 * immutable value compared and hashed on all four fields.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_CalculatedJumpData_Jump extends CalculatedJumpData.Jump {

  private final double height;

  private final double length;

  private final double duration;

  private final long timestampNanos;

  /**
   * Values are stored unchecked, with no unit or sign enforced, so a negative or NaN height passes
   * through.
   */
  AutoValue_CalculatedJumpData_Jump(
      double height,
      double length,
      double duration,
      long timestampNanos) {
    this.height = height;
    this.length = length;
    this.duration = duration;
    this.timestampNanos = timestampNanos;
  }

  @Override public double height() {
    return height;
  }

  @Override public double length() {
    return length;
  }

  @Override public double duration() {
    return duration;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    // The text begins with "Jump{" rather than the enclosing type's name, so logged output does
    // not show CalculatedJumpData.
    return "Jump{"
        + "height=" + height + ", "
        + "length=" + length + ", "
        + "duration=" + duration + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedJumpData.Jump) {
      CalculatedJumpData.Jump that = (CalculatedJumpData.Jump) o;
      // Accepts any CalculatedJumpData.Jump and compares the doubles by doubleToLongBits, so NaN
      // matches NaN and 0.0 differs from -0.0.
      return (Double.doubleToLongBits(this.height) == Double.doubleToLongBits(that.height()))
           && (Double.doubleToLongBits(this.length) == Double.doubleToLongBits(that.length()))
           && (Double.doubleToLongBits(this.duration) == Double.doubleToLongBits(that.duration()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(this.height) >>> 32) ^ Double.doubleToLongBits(this.height));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(this.length) >>> 32) ^ Double.doubleToLongBits(this.length));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(this.duration) >>> 32) ^ Double.doubleToLongBits(this.duration));
    h$ *= 1000003;
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
