/*
 * Immutable value for one jump, holding height, length, duration and a nanosecond timestamp.
 * Instances are created with the package-private constructor, with no builder and no checks on the
 * values. Equality and hashing compare the double fields by their bit patterns, so NaN equals NaN,
 * while 0.0 and -0.0 differ.
 */
package ir.galvalin.tracking.entity;

final class AutoValue_TrackJump extends TrackJump {

  private final double height;

  private final double length;

  private final double duration;

  private final long timestampNanos;

  AutoValue_TrackJump(
      double height,
      double length,
      double duration,
      long timestampNanos) {
    this.height = height;
    this.length = length;
    this.duration = duration;
    this.timestampNanos = timestampNanos;
  }

  @Override
  public double height() {
    return height;
  }

  @Override
  public double length() {
    return length;
  }

  @Override
  public double duration() {
    return duration;
  }

  @Override
  public long timestampNanos() {
    return timestampNanos;
  }

  @Override
  public String toString() {
    return "TrackJump{"
        + "height=" + height + ", "
        + "length=" + length + ", "
        + "duration=" + duration + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  /**
   * Each double is compared as its raw bit pattern rather than with ==, which keeps equals
   * consistent with hashCode.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackJump) {
      TrackJump that = (TrackJump) o;
      return (Double.doubleToLongBits(this.height) == Double.doubleToLongBits(that.height()))
           && (Double.doubleToLongBits(this.length) == Double.doubleToLongBits(that.length()))
           && (Double.doubleToLongBits(this.duration) == Double.doubleToLongBits(that.duration()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  /**
   * Each double's 64-bit pattern is folded to 32 bits by xoring its halves before being mixed in,
   * in field order.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(height) >>> 32) ^ Double.doubleToLongBits(height);
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(length) >>> 32) ^ Double.doubleToLongBits(length);
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(duration) >>> 32) ^ Double.doubleToLongBits(duration);
    h$ *= 1000003;
    h$ ^= (timestampNanos >>> 32) ^ timestampNanos;
    return h$;
  }

}
