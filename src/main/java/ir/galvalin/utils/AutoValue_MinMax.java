/*
 * Immutable holder of a min and a max value, either of which may be null. Equality compares
 * against any MinMax through its accessors, so two instances are equal when each bound is equal or
 * both are null.
 */
package ir.galvalin.utils;

import java.io.Serializable;

final class AutoValue_MinMax<T extends Serializable> extends MinMax<T> {

  private final T min;

  private final T max;

  AutoValue_MinMax(
      T min,
      T max) {
    this.min = min;
    this.max = max;
  }

  @Override
  public T min() {
    return min;
  }

  @Override
  public T max() {
    return max;
  }

  @Override
  public String toString() {
    return "MinMax{"
        + "min=" + min
        + ", max=" + max
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MinMax) {
      MinMax<?> that = (MinMax<?>) o;
      return (this.min == null ? that.min() == null : this.min.equals(that.min()))
           && (this.max == null ? that.max() == null : this.max.equals(that.max()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before mixing in each bound, so swapping min and max changes the hash;
    // a null bound adds 0.
    int h = 1;
    h *= 1000003;
    h ^= (this.min == null) ? 0 : this.min.hashCode();
    h *= 1000003;
    h ^= (this.max == null) ? 0 : this.max.hashCode();
    return h;
  }

}
