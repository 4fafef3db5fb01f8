/*
 * Holds an acceleration float array and a nanosecond timestamp, with equals, hashCode and toString
 * all based on the array's contents rather than its identity. The constructor rejects a null array
 * and keeps the caller's array reference, which the accessor returns unchanged.
 */
package ir.galvalin.module.routetracker.noplatform.model;

import java.util.Arrays;

final class AutoValue_CalculatedUnbiasedLinearAcceleration extends CalculatedUnbiasedLinearAcceleration {

  private final float[] unbiasedAcceleration;
  private final long timestampNanos;

  AutoValue_CalculatedUnbiasedLinearAcceleration(float[] unbiasedAcceleration, long timestampNanos) {
    if (unbiasedAcceleration == null) {
      throw new NullPointerException("Null unbiasedAcceleration");
    }
    this.unbiasedAcceleration = unbiasedAcceleration;
    this.timestampNanos = timestampNanos;
  }

  @Override
  public float[] unbiasedAcceleration() {
    return unbiasedAcceleration;
  }

  @Override
  public long timestampNanos() {
    return timestampNanos;
  }

  @Override
  public String toString() {
    return "CalculatedUnbiasedLinearAcceleration{"
        + "unbiasedAcceleration=" + Arrays.toString(unbiasedAcceleration) + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedUnbiasedLinearAcceleration) {
      CalculatedUnbiasedLinearAcceleration that = (CalculatedUnbiasedLinearAcceleration) o;
      // The other object's field is read directly when it is this same class, and through its
      // accessor otherwise; Arrays.equals compares element by element, so two distinct arrays
      // holding the same floats are equal.
      return Arrays.equals(this.unbiasedAcceleration, (that instanceof AutoValue_CalculatedUnbiasedLinearAcceleration) ? ((AutoValue_CalculatedUnbiasedLinearAcceleration) that).unbiasedAcceleration : that.unbiasedAcceleration())
           && this.timestampNanos == that.timestampNanos();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= Arrays.hashCode(unbiasedAcceleration);
    h$ *= 1000003;
    // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves; for 2^32 + 5 that
    // is 1 ^ (2^32 + 5), which truncates to 4.
    h$ ^= (int) ((timestampNanos >>> 32) ^ timestampNanos);
    return h$;
  }

}
