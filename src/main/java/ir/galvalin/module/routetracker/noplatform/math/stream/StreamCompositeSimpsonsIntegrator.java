package ir.galvalin.module.routetracker.noplatform.math.stream;

import ir.galvalin.module.routetracker.noplatform.math.Utils;

/**
 * Uses composite Simpson's Rule (
 * <a href="https://en.wikipedia.org/wiki/Simpson%27s_rule#Composite_Simpson's_rule">...</a>
 * ) on two
 * intervals at a time with a trapezoid on an extra interval if an odd number, and even
 * number thereafter. Does not require that there be an even number of sub-intervals.
 * <p>
 * The advantage of not using a buffer is to reduce memory and object instantiation
 * overhead when there is a high number of stream elements.</p>
 */
public final class StreamCompositeSimpsonsIntegrator implements IStreamCharacteristicCalculator<Double> {
    /**
     * Each interval is the time since the previous value, so the first value's interval is never
     * used. A zero interval divides by zero in the coefficients.
     */
    private double sum = 0;
    private double triplyPastStreamValue = Double.NaN;
    private double doublyPastTimeInterval = Double.NaN;
    private double doublyPastStreamValue = Double.NaN;
    private double pastTimeInterval = Double.NaN;
    private double pastStreamValue = Double.NaN;
    /**
     * -1 means no values yet; 0 means one value and no interval.
     */
    private long intervalCount = -1;

    @Override
    public void add(double streamValue, double timeInterval) {
        Utils.checkArgumentFinite(streamValue, "not a finite number");
        Utils.checkArgumentFinite(timeInterval, "not a finite number interval");
        sumNew(streamValue, timeInterval);
        shift(streamValue, timeInterval);
    }

    // Shift up the variables from past to triply-past. Could convert to a stack but not
    // easier for only three values.
    private void shift(double newStreamValue, double newTimeInterval) {
        triplyPastStreamValue = doublyPastStreamValue;
        doublyPastStreamValue = pastStreamValue;
        pastStreamValue = newStreamValue;
        
        doublyPastTimeInterval = pastTimeInterval;
        pastTimeInterval = newTimeInterval;
    }

    private void sumNew( double newValue, double newInterval) {
        intervalCount++;
        if (intervalCount < 1) return; // not enough values to do anything yet
        // A Simpson panel spans two intervals, so the sum only grows on even counts.
        if (isCountOdd()) return; // do nothing until after odd
        // Non-uniform Simpson weights over the intervals pastTimeInterval and newInterval. With
        // both equal to h they reduce to h/3, 4h/3, h/3.
        sum += (
                calculateBeforePreviousCoefficient(newInterval) * doublyPastStreamValue +
                        calculatePreviousCoefficient(newInterval) * pastStreamValue +
                        calculateCurrentCoefficient(newInterval) * newValue);
    }

    // Special case to account for situations with an odd number of intervals.
    // Fits a quadratic curve through the three most recent stream values and takes
    // the area under that curve between the two most recent data points only.
    private double calculateLastOddIntervalSum () {
        // Integrates the quadratic through the last three values over the newest interval only.
        // With equal intervals h this is h(5·past + 8·doublyPast − triplyPast)/12.
        double lastIntervalCoefficient = 2 * pastTimeInterval * pastTimeInterval
                + 3 * pastTimeInterval * doublyPastTimeInterval;
        lastIntervalCoefficient = lastIntervalCoefficient /
                (6 * (doublyPastTimeInterval + pastTimeInterval));
                lastIntervalCoefficient = lastIntervalCoefficient * pastStreamValue ;

        double middleIntervalCoefficient =
                (pastTimeInterval * pastTimeInterval +
                        3 * pastTimeInterval * doublyPastTimeInterval);

        middleIntervalCoefficient = middleIntervalCoefficient / (6 * doublyPastTimeInterval);

        middleIntervalCoefficient = middleIntervalCoefficient*doublyPastStreamValue;

        double firstIntervalCOefficient = pastTimeInterval * pastTimeInterval * pastTimeInterval;
        firstIntervalCOefficient = firstIntervalCOefficient / (6* doublyPastTimeInterval * (doublyPastTimeInterval + pastTimeInterval));
        firstIntervalCOefficient = firstIntervalCOefficient * triplyPastStreamValue;

        return lastIntervalCoefficient + middleIntervalCoefficient - firstIntervalCOefficient ;


    }

    private double calculateCurrentCoefficient(double newTimeInterval) {
        double numerator = (2 * newTimeInterval * newTimeInterval * newTimeInterval
                - pastTimeInterval * pastTimeInterval * pastTimeInterval
                + 3 * pastTimeInterval * newTimeInterval * newTimeInterval);

        double denominator = (6 * newTimeInterval * (newTimeInterval + pastTimeInterval));



        return numerator/denominator ;
    }

    private double calculatePreviousCoefficient(double newTimeInterval) {
        double numerator =
                newTimeInterval*newTimeInterval*newTimeInterval +
                pastTimeInterval*pastTimeInterval*pastTimeInterval +
                        3*newTimeInterval*pastTimeInterval*(newTimeInterval+pastTimeInterval);
        double denominator = 6 * newTimeInterval * pastTimeInterval ;
        return numerator/denominator ;


    }

    private double calculateBeforePreviousCoefficient(double newTimeInterval) {
        double numerator = 2 * pastTimeInterval * pastTimeInterval * pastTimeInterval
                - newTimeInterval * newTimeInterval * newTimeInterval
                + 3 * newTimeInterval * pastTimeInterval * pastTimeInterval;

        double denominator = 6 * pastTimeInterval * (newTimeInterval + pastTimeInterval);


        return numerator / denominator ;
    }

    @Override
    public Double get() {
        return getPrimitive();
    }
    
    @Override
    public double getPrimitive() {
        // No values gives 0; a single value also gives 0 through sum.
        if (intervalCount < 0) {
            return 0;
        }
        else
        if (intervalCount == 1) {
            // With one interval there is no quadratic, so the trapezoid rule is used.
            return (pastStreamValue+doublyPastStreamValue)/2 * pastTimeInterval ;
        }
        else if (isCountOdd()) {
            // The sum covers an even number of intervals; the odd last one is added separately.
            return sum + calculateLastOddIntervalSum();
        } else {
            return sum;
        }
    }

    private boolean isCountOdd() {
        return intervalCount % 2 == 1;
    }

    @Override
    public void clear() {
        sum = 0;
        pastStreamValue = Double.NaN;
        pastTimeInterval = Double.NaN;
        doublyPastStreamValue = Double.NaN;
        doublyPastTimeInterval = Double.NaN;
        triplyPastStreamValue = Double.NaN;
        intervalCount = -1;
    }

}
