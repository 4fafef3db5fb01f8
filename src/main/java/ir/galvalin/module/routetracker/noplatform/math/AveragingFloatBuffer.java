/*
 * Keeps a sliding time window of fixed-length float vectors and their timestamps, plus a running
 * double sum so the mean needs no rescan. Each add first evicts samples older than one period
 * before the new timestamp, then appends the new sample. get and getNormalizedOverPeriod read the
 * sum, and clear resets everything.
 */
package ir.galvalin.module.routetracker.noplatform.math;

import ir.galvalin.module.routetracker.noplatform.math.fifo.FloatFifoQueue;
import ir.galvalin.module.routetracker.noplatform.math.fifo.LongFifoQueue;

import java.util.Arrays;

public final class AveragingFloatBuffer
{
    private final FloatFifoQueue dataQueue;
    private final LongFifoQueue timestampQueue;
    private final long periodNanos;

    private final double[] sum;
    private long opCount = 0;
    private int count = 0;
    private final long[] timestampArray = new long[1];

    /**
     * Once more than this many incremental adds and removals have happened, the sum is rebuilt
     * from the stored samples, which discards accumulated rounding error.
     */
    private static final long RECALCULATE_THRESHOLD = 200000L;

    public AveragingFloatBuffer(int length, int capacity, long periodNanos)
    {
        dataQueue = new FloatFifoQueue(length, capacity);
        timestampQueue = new LongFifoQueue(1, capacity);
        this.periodNanos = periodNanos;
        sum = new double[length];
    }

    public static AveragingFloatBuffer createFromDelay(int length, int maxCapacity, long periodNanos, int sensorDelay)
    {
        // The capacity comes from Utils.getSensorBufferSize, given the sensor delay, maxCapacity
        // and the period multiplied by 1000.
        return new AveragingFloatBuffer(length, Utils.getSensorBufferSize(sensorDelay, maxCapacity, 1000L * periodNanos), periodNanos);
    }

    public void add(float[] data, long clockNanos)
    {
        cleanupOld(clockNanos);
        if(opCount > getRecalculateThreshold())
            recalculate();
        addToSum(data, clockNanos);
    }

    private void cleanupOld(long clockNanos)
    {
        // The comparison is strict. With a 1 s period and a new sample at 5 s, a sample stamped
        // 3.9 s is evicted, while one at exactly 4.0 s stays.
        while (timestampQueue.isNotEmpty() && timestampQueue.getFirst()[0] < clockNanos - periodNanos)
        {
            timestampQueue.take();
            float[] first = dataQueue.take();
            VectorUtils.sub(first, sum);
            --count;
            ++opCount;
        }
    }

    private void recalculate()
    {
        opCount = 0;
        Arrays.fill(sum, 0d);
        count = dataQueue.getSize();
        for (int i = 0; i < dataQueue.getSize(); i++)
            VectorUtils.add(dataQueue.get(i), sum);
    }

    private void addToSum(float[] data, long clockNanos)
    {
        dataQueue.add(data);
        timestampArray[0] = clockNanos;
        timestampQueue.add(timestampArray);
        VectorUtils.add(data, sum);
        ++count;
        ++opCount;
    }

    public void get(float[] data)
    {
        // An empty window yields a zero vector instead of dividing by zero.
        if(count == 0) // no data
        {
            Arrays.fill(data, 0f);
        }
        else
            VectorUtils.divide(sum, data, count);
    }

    /**
     * Get value normalized over the period.
     * @param out where to store average
     */
    public void getNormalizedOverPeriod(float[] out)
    {
        if(timestampQueue.getSize() <= 1)
            Arrays.fill(out, 0f); //data cannot be calculated
        else
        {
            long firstTimestamp = timestampQueue.getFirst()[0];
            double spannedPeriods = (double) (timestampQueue.getLast()[0] - firstTimestamp) / periodNanos;
            // The divisor is the count over the number of periods spanned. For example, 10 samples
            // spanning 0.5 periods give a divisor of 20, so a sum of 20 yields 1.
            VectorUtils.divide(sum, out, count / spannedPeriods);
        }
    }

    public void clear()
    {
        dataQueue.clear();
        timestampQueue.clear();
        opCount = 0;
        count = 0;
        Arrays.fill(sum, 0d);
    }
    long getRecalculateThreshold()
    {
        return RECALCULATE_THRESHOLD;
    }
}
