/*
 * Couples a required map from SimpleSensorType to Long counts with a nanosecond timestamp.
 * Equality and hashing delegate to the map's own equals and hashCode, combined with the timestamp.
 */
package ir.galvalin.module.routetracker.noplatform.model;

import java.util.Map;

final class AutoValue_CalculatedEventFrequency extends CalculatedEventFrequency {

  private final Map<SimpleSensorType, Long> typeToFrequency;

  private final long timestampNanos;

  AutoValue_CalculatedEventFrequency(
      Map<SimpleSensorType, Long> typeToFrequency,
      long timestampNanos) {
    // Rejecting null here lets equals, hashCode and toString call methods on the map without
    // further checks.
    if (typeToFrequency == null) {
      throw new NullPointerException("Null typeToFrequency");
    }
    // The given map reference is kept without a copy, so later changes to that map change this
    // object's equals and hashCode results.
    this.typeToFrequency = typeToFrequency;
    this.timestampNanos = timestampNanos;
  }

  @Override public Map<SimpleSensorType, Long> typeToFrequency() {
    return typeToFrequency;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    return "CalculatedEventFrequency{"
        + "typeToFrequency=" + typeToFrequency + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedEventFrequency) {
      CalculatedEventFrequency that = (CalculatedEventFrequency) o;
      // Map equality follows the Map contract: the same keys mapped to equal values, whatever the
      // map's implementation or iteration order.
      return (this.typeToFrequency.equals(that.typeToFrequency()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.typeToFrequency.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
