/*
 * A callback that receives one value and returns nothing.
 */
package ir.galvalin.module.optional.util;

public interface OptConsumer<T> {
  void accept(T v);
}
