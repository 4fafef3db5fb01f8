/*
 * A callback that produces a value on request, taking no input.
 */
package ir.galvalin.module.optional.util;

public interface OptSupplier<T> {
  T get();
}
