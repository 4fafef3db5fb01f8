/*
 * Holds a non-null State, an inclination, a turn flag and a nanosecond timestamp; equals and
 * hashCode both walk the four fields in the same order, so equal values always hash alike.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_TurnDetectionState extends TurnDetectionState {

  private final State state;
  private final double inclination;
  private final boolean isTurnDetected;
  private final long timestampNanos;

  AutoValue_TurnDetectionState(
      State state,
      double inclination,
      boolean isTurnDetected,
      long timestampNanos) {
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
    this.inclination = inclination;
    this.isTurnDetected = isTurnDetected;
    this.timestampNanos = timestampNanos;
  }

  @Override
  public State state() {
    return state;
  }

  @Override
  public double inclination() {
    return inclination;
  }

  @Override
  public boolean isTurnDetected() {
    return isTurnDetected;
  }

  @Override
  public long timestampNanos() {
    return timestampNanos;
  }

  @Override
  public String toString() {
    return "TurnDetectionState{"
        + "state=" + state + ", "
        + "inclination=" + inclination + ", "
        + "isTurnDetected=" + isTurnDetected + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TurnDetectionState) {
      TurnDetectionState that = (TurnDetectionState) o;
      // Inclination is compared by its bit pattern, so NaN equals NaN while 0.0 and -0.0 are
      // unequal, which matches how hashCode treats it.
      return (this.state.equals(that.state()))
           && (Double.doubleToLongBits(this.inclination) == Double.doubleToLongBits(that.inclination()))
           && (this.isTurnDetected == that.isTurnDetected())
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= state.hashCode();
    h$ *= 1000003;
    // Folds the double's 64-bit pattern into an int the same way the timestamp is folded below.
    h$ ^= (int) ((Double.doubleToLongBits(inclination) >>> 32) ^ Double.doubleToLongBits(inclination));
    h$ *= 1000003;
    // 1231 and 1237 are the same constants Boolean.hashCode uses for true and false.
    h$ ^= isTurnDetected ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (int) ((timestampNanos >>> 32) ^ timestampNanos);
    return h$;
  }

}
