/*
 * Abstract two-element value type; create and both with-methods build the package's concrete
 * immutable pair, so a with-call returns a new pair, possibly with a new element type, and leaves
 * this one unchanged.
 */
package ir.galvalin.module.pair;

import androidx.annotation.NonNull;

import java.util.Objects;

public abstract class Pair<T, U> {

  @NonNull public abstract T first();

  @NonNull public abstract U second();

  /**
   * Throws NullPointerException if the stored element is null.
   */
  @NonNull
  public T requireFirst() {return Objects.requireNonNull(first());}

  @NonNull
  public U requireSecond() {return Objects.requireNonNull(second());}

  @NonNull
  public static <T, U> Pair<T, U> create(@NonNull T first, @NonNull U second) {
    return new AutoValue_Pair<>(first, second);
  }

  @NonNull
  public <V> Pair<V, U> withFirst(@NonNull V value) {
    return Pair.create(value, this.second());
  }

  @NonNull
  public <V> Pair<T, V> withSecond(@NonNull V value) {
    return Pair.create(this.first(), value);
  }

}
