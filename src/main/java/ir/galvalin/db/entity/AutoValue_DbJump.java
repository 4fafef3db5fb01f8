/*
 * Immutable value describing one jump by height, length, duration and the nanosecond time it
 * happened, with equality, hashing and string form over all four fields.
 */
package ir.galvalin.db.entity;

final class AutoValue_DbJump extends DbJump {

  private final double height;
  private final double length;
  private final double duration;
  private final long timestampNanos;

  AutoValue_DbJump(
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
    return "DbJump{"
        + "height=" + height() + ", "
        + "length=" + length() + ", "
        + "duration=" + duration() + ", "
        + "timestampNanos=" + timestampNanos()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DbJump) {
      DbJump that = (DbJump) o;
      // The three doubles are compared by bit pattern rather than ==, so two NaN values count as
      // equal and 0.0 differs from -0.0. This keeps equals in line with hashCode, which hashes the
      // same bits.
      return (Double.doubleToLongBits(this.height()) == Double.doubleToLongBits(that.height()))
           && (Double.doubleToLongBits(this.length()) == Double.doubleToLongBits(that.length()))
           && (Double.doubleToLongBits(this.duration()) == Double.doubleToLongBits(that.duration()))
           && (this.timestampNanos() == that.timestampNanos());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in declaration order: the running value is multiplied by 1000003, then
    // XORed with each field's bits folded from 64 to 32. Changing that order changes every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(height()) >>> 32) ^ Double.doubleToLongBits(height());
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(length()) >>> 32) ^ Double.doubleToLongBits(length());
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(duration()) >>> 32) ^ Double.doubleToLongBits(duration());
    h$ *= 1000003;
    h$ ^= (timestampNanos() >>> 32) ^ timestampNanos();
    return h$;
  }

}
