/*
 * Pairs a long turn count with a nanosecond timestamp as an immutable value compared and hashed on
 * both fields.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_CalculatedTurnCount extends CalculatedTurnCount {

  private final long turnCount;

  private final long timestampNanos;

  AutoValue_CalculatedTurnCount(
      long turnCount,
      long timestampNanos) {
    // The count is stored unchecked, so zero or negative counts are kept as given.
    this.turnCount = turnCount;
    this.timestampNanos = timestampNanos;
  }

  @Override public long turnCount() {
    return turnCount;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    return "CalculatedTurnCount{"
        + "turnCount=" + turnCount + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedTurnCount) {
      CalculatedTurnCount that = (CalculatedTurnCount) o;
      return (this.turnCount == that.turnCount())
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A count below 2^32 has a zero high half, so the fold leaves it unchanged. For -1 both halves
    // are all ones, so the fold gives 0.
    h$ ^= (int) ((this.turnCount >>> 32) ^ this.turnCount);
    h$ *= 1000003;
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
