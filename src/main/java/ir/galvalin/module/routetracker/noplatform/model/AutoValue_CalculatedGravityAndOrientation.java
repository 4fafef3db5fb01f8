/*
 * Pairs an IGravityOrienter instance with a nanosecond timestamp. Both fields feed equality and
 * hashing, with the orienter contributing through its own equals and hashCode.
 */
package ir.galvalin.module.routetracker.noplatform.model;

import ir.galvalin.module.routetracker.noplatform.math.IGravityOrienter;

final class AutoValue_CalculatedGravityAndOrientation extends CalculatedGravityAndOrientation {

  private final IGravityOrienter gravityOrienter;

  private final long timestampNanos;

  AutoValue_CalculatedGravityAndOrientation(
      IGravityOrienter gravityOrienter,
      long timestampNanos) {
    // A null orienter is refused at construction, so later equals, hashCode and toString calls can
    // use it without a null check.
    if (gravityOrienter == null) {
      throw new NullPointerException("Null gravityOrienter");
    }
    this.gravityOrienter = gravityOrienter;
    this.timestampNanos = timestampNanos;
  }

  @Override public IGravityOrienter gravityOrienter() {
    return gravityOrienter;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    return "CalculatedGravityAndOrientation{"
        + "gravityOrienter=" + gravityOrienter + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedGravityAndOrientation) {
      CalculatedGravityAndOrientation that = (CalculatedGravityAndOrientation) o;
      // Whether two snapshots are equal depends on how the IGravityOrienter implementation defines
      // equals. If it keeps Object's identity equality, only the very same orienter instance
      // matches.
      return (this.gravityOrienter.equals(that.gravityOrienter()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.gravityOrienter.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
