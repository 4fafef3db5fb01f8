/*
 * Learns a per-component bias from the first stretch of timestamped samples, then removes it from
 * later vectors. Samples reach one stream calculator per component until a timestamp reaches the
 * end of the calibration window. That call sets the ready flag instead of being recorded. The
 * first subtractBias call copies each calculator's result into bias and drops the calculators, so
 * calibration must finish before any subtraction.
 */
package ir.galvalin.module.routetracker.noplatform.math;

import ir.galvalin.module.routetracker.noplatform.math.stream.IStreamCharacteristicCalculator;
import ir.galvalin.module.routetracker.noplatform.math.stream.StreamAverageCalculator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Subtracts a fixed bias from raw sensor data. The bias is the per-component average of the data points gathered
 * during the calibration period.
 */
public final class Unbiaser implements IUnbiaser
{
    /**
     * -1 means no sample has arrived yet; the first sample's timestamp opens the calibration
     * window.
     */
    private long calibrationStartTimeNanos = -1;

    /**
     * One calculator per component, index-aligned with bias; set to null once the bias has been
     * copied out.
     */
    private List<IStreamCharacteristicCalculator<Double>> averagers;

    private final double[] bias;

    private final long calibrationTimeNanos;

    private boolean isReady = false;

    /**
     * Creates a new Unbiaser with the specified parameters.
     *
     * @param valuesPerMeasurement    the number of parameters that will be provided at each measurement
     * @param calibrationTimeNanos the time to gather data before the bias is established
     */
    public Unbiaser(final int valuesPerMeasurement, final long calibrationTimeNanos)
    {
        this.averagers = new ArrayList<>(valuesPerMeasurement);


        for (int i = 0; i < valuesPerMeasurement; i++)
        {
            this.averagers.add(new StreamAverageCalculator());
        }

        this.bias = new double[valuesPerMeasurement];
        this.calibrationTimeNanos = calibrationTimeNanos;
    }

    /**
     * While calibrating, measurement needs at least valuesPerMeasurement entries or an
     * ArrayIndexOutOfBoundsException follows; extra entries are ignored, and once ready the array
     * is not read at all.
     */
    public void addDataPoint(final float[] measurement, final long timestampNanos)
    {
        this.addDataPointImpl(timestampNanos,
                (final int index, final IStreamCharacteristicCalculator<Double> calculator) ->
                        calculator.add((double) measurement[index]));
    }

    public void addDataPoint(final double[] measurement, final long timestampNanos)
    {
        this.addDataPointImpl(timestampNanos,
                (final int index, final IStreamCharacteristicCalculator<Double> calculator) ->
                        calculator.add(measurement[index]));
    }

    private void addDataPointImpl(final long timestampNanos, IIndexedAveragerConsumer averagerConsumer)
    {
        if (!this.needMoreData())
        {
            return;
        }

        if (this.calibrationStartTimeNanos == -1)
        {
            this.calibrationStartTimeNanos = timestampNanos;
        }

        // Example: with a window of 1e9 ns and a first sample at 5e9, samples before 6e9 are
        // recorded, while one at exactly 6e9 only marks readiness and is not recorded.
        if (timestampNanos >= this.calibrationStartTimeNanos + this.calibrationTimeNanos)
        {
            this.isReady = true;
            return;
        }

        this.iterateAveragers(averagerConsumer);
    }

    @Override
    public void subtractBias(final float[] measurement, final float[] out)
    {
        VectorUtils.copy(measurement, out);
        this.subtractBias(out);
    }

    @Override
    public void subtractBias(final double[] measurement, final double[] out)
    {
        VectorUtils.copy(measurement, out);
        this.subtractBias(out);
    }

    @Override
    public void subtractBias(final float[] inOut)
    {
        // bias has valuesPerMeasurement entries, so inOut must have that length or sub throws
        // IllegalArgumentException.
        this.fillBias();
        VectorUtils.sub(this.bias, inOut);
    }

    @Override
    public void subtractBias(final double[] inOut)
    {
        this.fillBias();
        VectorUtils.sub(this.bias, inOut);
    }

    private void fillBias()
    {
        if (!this.isReady)
        {
            throw new IllegalStateException("not ready");
        }

        // Runs once: later calls find averagers null and reuse the stored bias, so it never
        // changes afterwards.
        if (this.averagers != null)
        {
            this.iterateAveragers((final int index, final IStreamCharacteristicCalculator<Double> calculator) ->
                    this.bias[index] = calculator.getPrimitive());
            this.averagers = null;
        }
    }

    private void iterateAveragers(final IIndexedAveragerConsumer averagerConsumer)
    {
        Objects.requireNonNull(this.averagers);

        for (int i = 0; i < this.averagers.size(); i++)
        {
            averagerConsumer.accept(i, this.averagers.get(i));
        }
    }

    @Override
    public boolean needMoreData()
    {
        return !this.isReady;
    }

    /**
     * Lets the float input, the double input and the bias extraction share one indexed loop over
     * the calculators.
     */
    private interface IIndexedAveragerConsumer
    {
        void accept(final int index, final IStreamCharacteristicCalculator<Double> averager);
    }
}
