/*
 * Lets a view report whether a shifted view consumes window insets; this is true unless
 * overridden.
 */
package ir.galvalin.fragments;

public interface IInsettable {
    default boolean areInsetsConsumedByShiftedView() {
        return true;
    }
}
