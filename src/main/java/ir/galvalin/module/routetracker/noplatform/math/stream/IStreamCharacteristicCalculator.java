/*
 * Shared contract for calculators fed one value at a time; the one-argument add passes NaN as the
 * second argument.
 */
package ir.galvalin.module.routetracker.noplatform.math.stream;

public interface IStreamCharacteristicCalculator <T>{

    default void add(double value) {
        add(value, Double.NaN);
    }

    void add(double value, double recencyWeight);

    T get();

    default double getPrimitive() {
        throw new RuntimeException("not implemented");
    }

    void clear();
}
