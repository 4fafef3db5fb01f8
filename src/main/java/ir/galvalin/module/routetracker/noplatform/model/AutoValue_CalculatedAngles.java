/*
 * Stores three immutable angle readings in degrees with a nanosecond timestamp. Equality and
 * hashing cover all four fields, so equal snapshots act as the same key in hash-based collections.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_CalculatedAngles extends CalculatedAngles {

  private final float maxLeftAngleDeg;

  private final float maxRightAngleDeg;

  private final float currentAngleDeg;

  private final long timestampNanos;

  /**
   * No range check is made on the angles, so any float, including NaN, is stored as given.
   */
  AutoValue_CalculatedAngles(
      float maxLeftAngleDeg,
      float maxRightAngleDeg,
      float currentAngleDeg,
      long timestampNanos) {
    this.maxLeftAngleDeg = maxLeftAngleDeg;
    this.maxRightAngleDeg = maxRightAngleDeg;
    this.currentAngleDeg = currentAngleDeg;
    this.timestampNanos = timestampNanos;
  }

  @Override public float maxLeftAngleDeg() {
    return maxLeftAngleDeg;
  }

  @Override public float maxRightAngleDeg() {
    return maxRightAngleDeg;
  }

  @Override public float currentAngleDeg() {
    return currentAngleDeg;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    return "CalculatedAngles{"
        + "maxLeftAngleDeg=" + maxLeftAngleDeg + ", "
        + "maxRightAngleDeg=" + maxRightAngleDeg + ", "
        + "currentAngleDeg=" + currentAngleDeg + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  /**
   * Compares against any CalculatedAngles through its accessors. A float field matches only when
   * floatToIntBits agrees, which makes NaN equal to itself, makes -0.0f differ from 0.0f, and
   * keeps equals consistent with hashCode.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedAngles) {
      CalculatedAngles that = (CalculatedAngles) o;
      return (Float.floatToIntBits(this.maxLeftAngleDeg) == Float.floatToIntBits(that.maxLeftAngleDeg()))
           && (Float.floatToIntBits(this.maxRightAngleDeg) == Float.floatToIntBits(that.maxRightAngleDeg()))
           && (Float.floatToIntBits(this.currentAngleDeg) == Float.floatToIntBits(that.currentAngleDeg()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  /**
   * Mixes the fields in declaration order by multiplying by 1000003 and then XORing. With all
   * angles 0.0f and a timestamp of 0, each XOR leaves the value alone, so the result is 1000003 to
   * the fourth power in wrapping int arithmetic.
   */
  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(this.maxLeftAngleDeg);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(this.maxRightAngleDeg);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(this.currentAngleDeg);
    h$ *= 1000003;
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
