package ir.galvalin.module.routetracker.noplatform.math.stream;

public final class StreamAverageCalculator implements IStreamCharacteristicCalculator<Double> {

    private double averageNumerator = 0 ;
    private double averageDenominator = 1 ;
    private long count = 0;
    
    @Override
    public void add(double value, double recencyWeight) {
        // Only the one-argument add, which passes NaN, is accepted.
        if (!Double.isNaN(recencyWeight)) {
            throw new IllegalArgumentException();
        }
        // The running sum is kept scaled by averageDenominator. For example, 2 then 4 gives
        // numerator 6, denominator 1, count 2 and an average of 3.
        double newNumerator = averageNumerator + value * averageDenominator;
        // avoid overflow by dividing both numerator and denominator by 2
        if (Math.getExponent(newNumerator) >= 1023) {
            averageNumerator /= 2;
            averageDenominator /=2;
            add(value);
        }
        else
        {
            averageNumerator = newNumerator;
            count += 1;
        }
    }

    @Override
    public double getPrimitive() {
        // An empty stream averages to 0.
        if (count == 0)
            return 0.0;
        else
            return averageNumerator / count / averageDenominator;
    }

    @Override
    public Double get() {
        return getPrimitive();
    }

    @Override
    public void clear() {
        averageNumerator = 0;
        averageDenominator = 1;
        count = 0;
    }
}
