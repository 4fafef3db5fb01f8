/*
 * Pairs one double distance with a nanosecond timestamp as an immutable value whose equality and
 * hash both use the two fields.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_CalculatedDistance extends CalculatedDistance {

  private final double distance;

  private final long timestampNanos;

  AutoValue_CalculatedDistance(
      double distance,
      long timestampNanos) {
    this.distance = distance;
    this.timestampNanos = timestampNanos;
  }

  @Override public double distance() {
    return distance;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    return "CalculatedDistance{"
        + "distance=" + distance + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedDistance) {
      CalculatedDistance that = (CalculatedDistance) o;
      // Doubles are compared by Double.doubleToLongBits, so NaN distances equal each other and 0.0
      // differs from -0.0.
      return (Double.doubleToLongBits(this.distance) == Double.doubleToLongBits(that.distance()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The double's 64 raw bits are folded to an int by XORing the high 32 bits into the low 32,
    // the same fold used for the timestamp below.
    h$ ^= (int) ((Double.doubleToLongBits(this.distance) >>> 32) ^ Double.doubleToLongBits(this.distance));
    h$ *= 1000003;
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
