/*
 * Accumulates a running trapezoid-rule integral of values, each paired with the time interval
 * since the previous one. The first value after construction or clear only seeds the past value,
 * so its interval is ignored.
 */
package ir.galvalin.module.routetracker.noplatform.math.stream;

import ir.galvalin.module.routetracker.noplatform.math.Utils;

/**
 * Saves past value and calculates area of a Trapezoid for each interval.
 */
public final class StreamTrapezoidIntegrator implements IStreamCharacteristicCalculator<Double> {
    private double sum = 0;
    private double pastStreamValue = Double.NaN;

    @Override
    public void add(double streamValue, double timeInterval) {
        Utils.checkArgumentFinite(streamValue, "not a finite number");
        Utils.checkArgumentFinite(timeInterval, "not a finite number interval");
        sumNew(streamValue, timeInterval);
    }

    private void sumNew ( double newValue, double newInterval) {
        if (Double.isNaN(pastStreamValue)) {
            pastStreamValue = newValue;
            return;
        }

        // For values 2 then 4 with an interval of 0.5, the area added is (2 + 4) / 2 * 0.5 = 1.5.
        sum += (pastStreamValue + newValue)/2 * newInterval ;
        pastStreamValue = newValue;
    }

    @Override
    public Double get() {
        return getPrimitive();
    }
    @Override
    public double getPrimitive() {
        return sum;
    }

    @Override
    public void clear() {
        sum = 0;
        pastStreamValue = Double.NaN;
    }
}
