/*
 * Tracks the largest value added so far; add ignores its second argument.
 */
package ir.galvalin.module.routetracker.noplatform.math.stream;

public final class StreamMaxCalculator implements IStreamCharacteristicCalculator<Double> {

    /**
     * Double.MIN_VALUE is the smallest positive double, so zero or negative inputs alone leave it
     * unchanged.
     */
    private double max = Double.MIN_VALUE;
    @Override
    public void add(double value, double recencyWeight) {
        if(value > max) max = value ;
    }

    @Override
    public double getPrimitive() {
        return max;
    }
    @Override
    public Double get() {
        return getPrimitive();
    }

    @Override
    public void clear() {
        max = Double.MIN_VALUE;
    }
}
