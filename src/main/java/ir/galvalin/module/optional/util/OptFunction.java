/*
 * A callback that turns one input value into one output value.
 */
package ir.galvalin.module.optional.util;

public interface OptFunction<I, O> {
  O apply(I v);
}
