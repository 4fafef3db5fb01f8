/*
 * Holds one immutable snapshot of five float acceleration and speed readings and a long nanosecond
 * timestamp. The constructor stores the values and the accessors return them unchanged. equals,
 * hashCode and toString are all built from the same six fields, so two snapshots with identical
 * readings and timestamp compare equal and hash alike.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_CalculatedAccelerationAndSpeed extends CalculatedAccelerationAndSpeed {

  private final float maxAccelerationForward;

  private final float maxAccelerationBackward;

  private final float maxSpeed;

  private final float averageSpeed;

  private final float currentSpeed;

  private final long timestampNanos;

  /**
   * Parameters come in field order and none is checked, so NaN, negative or infinite floats are
   * stored as given.
   */
  AutoValue_CalculatedAccelerationAndSpeed(
      float maxAccelerationForward,
      float maxAccelerationBackward,
      float maxSpeed,
      float averageSpeed,
      float currentSpeed,
      long timestampNanos) {
    this.maxAccelerationForward = maxAccelerationForward;
    this.maxAccelerationBackward = maxAccelerationBackward;
    this.maxSpeed = maxSpeed;
    this.averageSpeed = averageSpeed;
    this.currentSpeed = currentSpeed;
    this.timestampNanos = timestampNanos;
  }

  @Override public float maxAccelerationForward() {
    return maxAccelerationForward;
  }

  @Override public float maxAccelerationBackward() {
    return maxAccelerationBackward;
  }

  @Override public float maxSpeed() {
    return maxSpeed;
  }

  @Override public float averageSpeed() {
    return averageSpeed;
  }

  @Override public float currentSpeed() {
    return currentSpeed;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    return "CalculatedAccelerationAndSpeed{"
        + "maxAccelerationForward=" + maxAccelerationForward + ", "
        + "maxAccelerationBackward=" + maxAccelerationBackward + ", "
        + "maxSpeed=" + maxSpeed + ", "
        + "averageSpeed=" + averageSpeed + ", "
        + "currentSpeed=" + currentSpeed + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  /**
   * Accepts any CalculatedAccelerationAndSpeed, not just this class, and reads the other object
   * through its accessors. Floats match by their Float.floatToIntBits patterns, so NaN equals NaN
   * while 0.0f and -0.0f differ, unlike the == operator.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedAccelerationAndSpeed) {
      CalculatedAccelerationAndSpeed that = (CalculatedAccelerationAndSpeed) o;
      return (Float.floatToIntBits(this.maxAccelerationForward) == Float.floatToIntBits(that.maxAccelerationForward()))
           && (Float.floatToIntBits(this.maxAccelerationBackward) == Float.floatToIntBits(that.maxAccelerationBackward()))
           && (Float.floatToIntBits(this.maxSpeed) == Float.floatToIntBits(that.maxSpeed()))
           && (Float.floatToIntBits(this.averageSpeed) == Float.floatToIntBits(that.averageSpeed()))
           && (Float.floatToIntBits(this.currentSpeed) == Float.floatToIntBits(that.currentSpeed()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
   * that field's bits. For example, with maxAccelerationForward 1.0f the first step gives 1000003
   * XOR 0x3F800000.
   */
  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(this.maxAccelerationForward);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(this.maxAccelerationBackward);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(this.maxSpeed);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(this.averageSpeed);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(this.currentSpeed);
    h$ *= 1000003;
    // Folds the 64-bit timestamp to 32 bits by XORing its high half into its low half. For
    // 0x0000000100000002 this gives 0x100000003, which casts to int 3.
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
