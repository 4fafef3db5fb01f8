/*
 * Averages a scalar taken from each datum over a trailing time window and reports whether that
 * average has reached a threshold. update adds a sample and then compares, get compares without
 * adding, and clear empties the window.
 */
package ir.galvalin.module.routetracker.noplatform.math;

import ir.galvalin.module.routetracker.noplatform.Const;

public final class ThresholdTracker<T>
{
    private final AveragingFloatBuffer normAverager;
    /**
     * One-element scratch array, reused both as the input sample and as the output of the average.
     */
    private final float[] thresholdValue = new float[1];
    private final float threshold;
    private final INormExtractor<T> normExtractor;
    private final ITimestampExtractor<T> timestampExtractor;

    public ThresholdTracker(long periodNanos, int sensorDelay, float threshold, INormExtractor<T> normExtractor, ITimestampExtractor<T> timestampExtractor)
    {
        this.normAverager = AveragingFloatBuffer.createFromDelay(1, Const.MAX_ONE_BUFFER_SIZE, periodNanos, sensorDelay);
        this.threshold = threshold;
        this.normExtractor =  normExtractor;
        this.timestampExtractor = timestampExtractor;
    }

    public boolean update(T data)
    {
        long timestampNanos = timestampExtractor.extract(data);
        thresholdValue[0] = normExtractor.extract(data);
        normAverager.add(thresholdValue, timestampNanos);
        normAverager.get(thresholdValue);
        // The comparison is inclusive. With threshold 2, window norms 1 and 4 average 2.5, so the
        // result is true. An empty window averages 0.
        return thresholdValue[0] >= threshold;
    }

    public boolean get()
    {
        normAverager.get(thresholdValue);
        return thresholdValue[0] >= threshold;
    }

    public void clear()
    {
        normAverager.clear();
    }



    public interface INormExtractor<T>
    {
        float extract(T data);
    }

    public interface ITimestampExtractor<T>
    {
        long extract(T data);
    }
}
