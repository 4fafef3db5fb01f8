/*
 * Immutable concrete Triple that keeps three values in final fields, with element-by-element
 * equality, hashing and a toString that names each element.
 */
package ir.galvalin.module.pair;

import androidx.annotation.NonNull;

final class AutoValue_Triple<T, U, V> extends Triple<T, U, V> {

  private final T first;
  private final U second;
  private final V third;

  AutoValue_Triple(
      T first,
      U second,
      V third) {
    this.first = first;
    this.second = second;
    this.third = third;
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

  @NonNull
  @Override
  public V third() {
    return third;
  }

  @Override
  public String toString() {
    return "Triple{"
        + "first=" + first + ", "
        + "second=" + second + ", "
        + "third=" + third
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Triple can compare equal, because the other side's values are read through its
    // accessors; a null element matches only a null in the same position.
    if (o instanceof Triple) {
      Triple<?, ?, ?> that = (Triple<?, ?, ?>) o;
      return (this.first == null ? that.first() == null : this.first.equals(that.first()))
          && (this.second == null ? that.second() == null : this.second.equals(that.second()))
          && (this.third == null ? that.third() == null : this.third.equals(that.third()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the three element hashes in order, multiplying by the same constant before each XOR,
    // so position affects the result; a null counts as zero and overflow wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (first == null) ? 0 : first.hashCode();
    h$ *= 1000003;
    h$ ^= (second == null) ? 0 : second.hashCode();
    h$ *= 1000003;
    h$ ^= (third == null) ? 0 : third.hashCode();
    return h$;
  }

}
