/*
 * Abstract three-element value type; create and the three with-methods each build a new concrete
 * immutable triple, so replacing one element copies the other two and may change that element's
 * type.
 */
package ir.galvalin.module.pair;

import androidx.annotation.NonNull;

import java.util.Objects;

public abstract class Triple<T, U, V> {

  @NonNull public abstract T first();

  @NonNull public abstract U second();

  @NonNull public abstract V third();

  /**
   * Each require accessor throws NullPointerException if its stored element is null, and otherwise
   * returns it.
   */
  @NonNull public T requireFirst() {return Objects.requireNonNull(first());}

  @NonNull public U requireSecond() {return Objects.requireNonNull(second());}

  @NonNull public V requireThird() {return Objects.requireNonNull(third());}


  @NonNull public static <T, U, V> Triple<T, U, V> create(
      @NonNull T first, @NonNull U second, @NonNull V third) {
    return new AutoValue_Triple<>(first, second, third);
  }

  /**
   * For example, withFirst("a") on (1, 2, 3) returns a new ("a", 2, 3) whose first type is String.
   */
  @NonNull public <W> Triple<W, U, V> withFirst(@NonNull W value) {
    return create(value, second(), third());
  }

  @NonNull public <W> Triple<T, W, V> withSecond(@NonNull W value) {
    return create(first(), value, third());
  }

  @NonNull public <W> Triple<T, U, W> withThird(@NonNull W value) {
    return create(first(), second(), value);
  }

}
