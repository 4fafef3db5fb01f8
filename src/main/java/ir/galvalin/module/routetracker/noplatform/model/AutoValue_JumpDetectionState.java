/*
 * Pairs a non-null jump State with a nanosecond timestamp; equals, hashCode and toString are built
 * from exactly these two fields, so both must match for two values to be equal.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_JumpDetectionState extends JumpDetectionState {

  private final State state;
  private final long timestampNanos;

  AutoValue_JumpDetectionState(State state, long timestampNanos) {
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
    this.timestampNanos = timestampNanos;
  }

  @Override
  public State state() {
    return state;
  }

  @Override
  public long timestampNanos() {
    return timestampNanos;
  }

  @Override
  public String toString() {
    return "JumpDetectionState{"
        + "state=" + state + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other side is read through its accessors, so any JumpDetectionState, not only this
    // class, is equal when its state and timestamp match.
    if (o instanceof JumpDetectionState) {
      JumpDetectionState that = (JumpDetectionState) o;
      return (this.state.equals(that.state()))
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
    h$ ^= (int) ((timestampNanos >>> 32) ^ timestampNanos);
    return h$;
  }

}
