/*
 * Immutable concrete Pair that keeps both values in final fields and gives them value-based
 * equality, hashing and a readable toString.
 */
package ir.galvalin.module.pair;

import androidx.annotation.NonNull;

final class AutoValue_Pair<T, U> extends Pair<T, U> {

  private final T first;
  private final U second;

  AutoValue_Pair(
      T first,
      U second) {
    this.first = first;
    this.second = second;
  }

  @NonNull
  @Override
  public T first() {
    return first;
  }

  @NonNull
  @Override
  public U second() {
    return second;
  }

  @Override
  public String toString() {
    return "Pair{"
        + "first=" + first + ", "
        + "second=" + second
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Pair can compare equal, not just this class, because the other side's values are read
    // through its accessors; a null element equals only a null.
    if (o instanceof Pair) {
      Pair<?, ?> that = (Pair<?, ?>) o;
      return (this.first == null ? that.first() == null : this.first.equals(that.first()))
          && (this.second == null ? that.second() == null : this.second.equals(that.second()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the first hash and then the second, multiplying before each XOR, so swapped elements
    // usually hash differently; a null counts as zero and int overflow wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (first == null) ? 0 : first.hashCode();
    h$ *= 1000003;
    h$ ^= (second == null) ? 0 : second.hashCode();
    return h$;
  }

}
