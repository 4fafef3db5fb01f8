/*
 * Holds an immutable set of eleven optional boxed numbers: speeds, accelerations, lean angles,
 * turn count, jump size, time and length. Nine accessors carry a SerializedName with a snake_case
 * key, while time and length carry none. Equality, hashing and toString cover all eleven fields in
 * declaration order, and none of them rejects null.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_Metrics extends Metrics {

  private final Float averageSpeed;

  private final Float maxSpeed;

  private final Float maxForwardAcceleration;

  private final Float maxBackwardAcceleration;

  private final Float maxLeftLeanAngle;

  private final Float maxRightLeanAngle;

  private final Integer turnCount;

  private final Float jumpHeight;

  private final Float jumpLength;

  private final Long time;

  private final Integer length;

  /**
   * Takes the eleven values in field order with no null checks, so any of them may be absent.
   * Callers must pass them strictly by position, since swapping two adjacent Float arguments still
   * compiles and silently stores the values under the wrong names.
   */
  $$AutoValue_Metrics(
      Float averageSpeed,
      Float maxSpeed,
      Float maxForwardAcceleration,
      Float maxBackwardAcceleration,
      Float maxLeftLeanAngle,
      Float maxRightLeanAngle,
      Integer turnCount,
      Float jumpHeight,
      Float jumpLength,
      Long time,
      Integer length) {
    this.averageSpeed = averageSpeed;
    this.maxSpeed = maxSpeed;
    this.maxForwardAcceleration = maxForwardAcceleration;
    this.maxBackwardAcceleration = maxBackwardAcceleration;
    this.maxLeftLeanAngle = maxLeftLeanAngle;
    this.maxRightLeanAngle = maxRightLeanAngle;
    this.turnCount = turnCount;
    this.jumpHeight = jumpHeight;
    this.jumpLength = jumpLength;
    this.time = time;
    this.length = length;
  }

  /**
   * The SerializedName string is the external key for this value, separate from the method name.
   * Renaming the method leaves the key unchanged, and the other annotated accessors follow the
   * same pattern.
   */
  @SerializedName("speed_avg")
  @Override
  public Float averageSpeed() {
    return averageSpeed;
  }

  @SerializedName("speed_max")
  @Override
  public Float maxSpeed() {
    return maxSpeed;
  }

  @SerializedName("acceleration_avg")
  @Override
  public Float maxForwardAcceleration() {
    return maxForwardAcceleration;
  }

  @SerializedName("braking_avg")
  @Override
  public Float maxBackwardAcceleration() {
    return maxBackwardAcceleration;
  }

  @SerializedName("slope_l")
  @Override
  public Float maxLeftLeanAngle() {
    return maxLeftLeanAngle;
  }

  @SerializedName("slope_r")
  @Override
  public Float maxRightLeanAngle() {
    return maxRightLeanAngle;
  }

  @SerializedName("turns")
  @Override
  public Integer turnCount() {
    return turnCount;
  }

  @SerializedName("jump_height")
  @Override
  public Float jumpHeight() {
    return jumpHeight;
  }

  @SerializedName("jump_length")
  @Override
  public Float jumpLength() {
    return jumpLength;
  }

  /**
   * time is the only Long field and, like length, has no SerializedName, so no external key is
   * declared for it here.
   */
  @Override
  public Long time() {
    return time;
  }

  @Override
  public Integer length() {
    return length;
  }

  /**
   * Prints each field by its Java name rather than its SerializedName key, and an absent value
   * appears as the word null.
   */
  @Override
  public String toString() {
    return "Metrics{"
        + "averageSpeed=" + averageSpeed + ", "
        + "maxSpeed=" + maxSpeed + ", "
        + "maxForwardAcceleration=" + maxForwardAcceleration + ", "
        + "maxBackwardAcceleration=" + maxBackwardAcceleration + ", "
        + "maxLeftLeanAngle=" + maxLeftLeanAngle + ", "
        + "maxRightLeanAngle=" + maxRightLeanAngle + ", "
        + "turnCount=" + turnCount + ", "
        + "jumpHeight=" + jumpHeight + ", "
        + "jumpLength=" + jumpLength + ", "
        + "time=" + time + ", "
        + "length=" + length
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Metrics) {
      Metrics that = (Metrics) o;
      // Compares field by field in declaration order and stops at the first mismatch; a null
      // matches only a null. Float.equals compares bit patterns, so NaN equals NaN while 0.0f and
      // -0.0f differ, which keeps equals consistent with hashCode.
      return (this.averageSpeed == null ? that.averageSpeed() == null : this.averageSpeed.equals(that.averageSpeed()))
           && (this.maxSpeed == null ? that.maxSpeed() == null : this.maxSpeed.equals(that.maxSpeed()))
           && (this.maxForwardAcceleration == null ? that.maxForwardAcceleration() == null : this.maxForwardAcceleration.equals(that.maxForwardAcceleration()))
           && (this.maxBackwardAcceleration == null ? that.maxBackwardAcceleration() == null : this.maxBackwardAcceleration.equals(that.maxBackwardAcceleration()))
           && (this.maxLeftLeanAngle == null ? that.maxLeftLeanAngle() == null : this.maxLeftLeanAngle.equals(that.maxLeftLeanAngle()))
           && (this.maxRightLeanAngle == null ? that.maxRightLeanAngle() == null : this.maxRightLeanAngle.equals(that.maxRightLeanAngle()))
           && (this.turnCount == null ? that.turnCount() == null : this.turnCount.equals(that.turnCount()))
           && (this.jumpHeight == null ? that.jumpHeight() == null : this.jumpHeight.equals(that.jumpHeight()))
           && (this.jumpLength == null ? that.jumpLength() == null : this.jumpLength.equals(that.jumpLength()))
           && (this.time == null ? that.time() == null : this.time.equals(that.time()))
           && (this.length == null ? that.length() == null : this.length.equals(that.length()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and then XORs in the next field's hash,
    // using 0 for null, with int overflow wrapping silently. Because XOR with 0 changes nothing,
    // an all-null instance hashes to 1000003 raised to the eleventh power, wrapped to an int. The
    // order of the steps matters, so two fields with swapped values usually give a different hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (averageSpeed == null) ? 0 : this.averageSpeed.hashCode();
    h$ *= 1000003;
    h$ ^= (maxSpeed == null) ? 0 : this.maxSpeed.hashCode();
    h$ *= 1000003;
    h$ ^= (maxForwardAcceleration == null) ? 0 : this.maxForwardAcceleration.hashCode();
    h$ *= 1000003;
    h$ ^= (maxBackwardAcceleration == null) ? 0 : this.maxBackwardAcceleration.hashCode();
    h$ *= 1000003;
    h$ ^= (maxLeftLeanAngle == null) ? 0 : this.maxLeftLeanAngle.hashCode();
    h$ *= 1000003;
    h$ ^= (maxRightLeanAngle == null) ? 0 : this.maxRightLeanAngle.hashCode();
    h$ *= 1000003;
    h$ ^= (turnCount == null) ? 0 : this.turnCount.hashCode();
    h$ *= 1000003;
    h$ ^= (jumpHeight == null) ? 0 : this.jumpHeight.hashCode();
    h$ *= 1000003;
    h$ ^= (jumpLength == null) ? 0 : this.jumpLength.hashCode();
    h$ *= 1000003;
    h$ ^= (time == null) ? 0 : this.time.hashCode();
    h$ *= 1000003;
    h$ ^= (length == null) ? 0 : this.length.hashCode();
    return h$;
  }

}
