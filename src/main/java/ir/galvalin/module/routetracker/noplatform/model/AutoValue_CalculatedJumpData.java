/*
 * Summarises jumps as three required Jump values (highest, longest and average) plus a long jump
 * count and a nanosecond timestamp. The constructor rejects each null Jump before storing it,
 * going field by field in parameter order. equals, hashCode and toString build on all five fields,
 * calling the Jump values' own methods for those three.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_CalculatedJumpData extends CalculatedJumpData {

  private final CalculatedJumpData.Jump highestJump;

  private final CalculatedJumpData.Jump longestJump;

  private final CalculatedJumpData.Jump averageJump;

  private final long jumpCount;

  private final long timestampNanos;

  /**
   * The null checks run in the order highestJump, longestJump, averageJump, so when several are
   * null the exception names the first. jumpCount is not checked and may be zero or negative.
   */
  AutoValue_CalculatedJumpData(
      CalculatedJumpData.Jump highestJump,
      CalculatedJumpData.Jump longestJump,
      CalculatedJumpData.Jump averageJump,
      long jumpCount,
      long timestampNanos) {
    if (highestJump == null) {
      throw new NullPointerException("Null highestJump");
    }
    this.highestJump = highestJump;
    if (longestJump == null) {
      throw new NullPointerException("Null longestJump");
    }
    this.longestJump = longestJump;
    if (averageJump == null) {
      throw new NullPointerException("Null averageJump");
    }
    this.averageJump = averageJump;
    this.jumpCount = jumpCount;
    this.timestampNanos = timestampNanos;
  }

  @Override public CalculatedJumpData.Jump highestJump() {
    return highestJump;
  }

  @Override public CalculatedJumpData.Jump longestJump() {
    return longestJump;
  }

  @Override public CalculatedJumpData.Jump averageJump() {
    return averageJump;
  }

  @Override public long jumpCount() {
    return jumpCount;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    return "CalculatedJumpData{"
        + "highestJump=" + highestJump + ", "
        + "longestJump=" + longestJump + ", "
        + "averageJump=" + averageJump + ", "
        + "jumpCount=" + jumpCount + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedJumpData) {
      CalculatedJumpData that = (CalculatedJumpData) o;
      // Jumps are compared with their own equals, so two summaries match only when each Jump
      // agrees field by field and the count and timestamp are also equal.
      return (this.highestJump.equals(that.highestJump()))
           && (this.longestJump.equals(that.longestJump()))
           && (this.averageJump.equals(that.averageJump()))
           && (this.jumpCount == that.jumpCount())
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.highestJump.hashCode();
    h$ *= 1000003;
    h$ ^= this.longestJump.hashCode();
    h$ *= 1000003;
    h$ ^= this.averageJump.hashCode();
    h$ *= 1000003;
    // The long count is folded to an int by XORing its two halves. For a count of 3 the high half
    // is 0, so the fold yields 3.
    h$ ^= (int) ((this.jumpCount >>> 32) ^ this.jumpCount);
    h$ *= 1000003;
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
