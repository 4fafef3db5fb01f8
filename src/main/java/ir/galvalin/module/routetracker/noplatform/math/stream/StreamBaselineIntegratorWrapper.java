package ir.galvalin.module.routetracker.noplatform.math.stream;

import ir.galvalin.module.routetracker.noplatform.math.LongDiffer;
import ir.galvalin.module.routetracker.noplatform.math.Utils;
import ir.galvalin.module.routetracker.noplatform.math.fifo.DoubleFifoQueue;
import ir.galvalin.module.routetracker.noplatform.math.fifo.LongFifoQueue;

/**
 * Handles removing old parts of stream from a running Integrator, using timestamps to identify old parts.
 */
public final class StreamBaselineIntegratorWrapper {

    private final IStreamCharacteristicCalculator<Double> integrator;
    private final LongDiffer differ = new LongDiffer();
    private final DoubleFifoQueue valueQueue; // stream values
    private final LongFifoQueue timestampQueue; // time stamps of values
    // array to prevent object creation overhead when adding to queues
    private final double[] valueArray = new double[1];
    private final long[] timestampArray = new long[1];

    private double baseline = 0;

    public StreamBaselineIntegratorWrapper(IStreamCharacteristicCalculator<Double> integrator, int stackSize) {
        this.integrator = integrator;
        valueQueue = new DoubleFifoQueue(1, stackSize);
        timestampQueue = new LongFifoQueue(1, stackSize);
    }

    public void add(double value, long timestampNanos) {
        // Values and timestamps go into equal-capacity queues together, so index i in each refers
        // to the same sample.
        Utils.checkArgumentFinite(value, "not a finite number");
        // The queues copy on add, so these single-element arrays can be reused.
        valueArray[0] = value;
        timestampArray[0] = timestampNanos;
        valueQueue.add(valueArray);
        timestampQueue.add(timestampArray);
        differ.add(timestampNanos);
        // The differ's value is passed, in seconds, as the integrator's interval.
        integrator.add(value, Utils.nanosToSeconds(differ.get()));
    }
    
    public double get() {
        // The baseline plus what has been integrated since the last reset.
        return baseline + integrator.getPrimitive();
    }

    /**
     * Only the stackSize most recent samples are retained, so the replay cannot reach further
     * back.
     */
    public void resetFrom(double newBaseline, long beforeNanos) {
        baseline = newBaseline;
        integrator.clear();
        differ.clear();
        if (timestampQueue.isEmpty()) {
            return;
        }
        // find the last element stamped before the baseline
        int firstToAddIndex = timestampQueue.getSize();
        // Scans from newest to oldest, so the latest sample before beforeNanos is chosen and
        // replay starts there, inclusive.
        for (int i = timestampQueue.getSize() - 1; i >= 0; i--) {
            if (timestampQueue.get(i)[0] < beforeNanos) {
                firstToAddIndex = i;
                break;
            }
        }
        // if all new then add in a zero for the event in the the past
        if (firstToAddIndex == timestampQueue.getSize()) {
            differ.add(beforeNanos);
            integrator.add(0, Utils.nanosToSeconds(differ.get()));
            firstToAddIndex = 0;
        }
        for (int i = firstToAddIndex; i < timestampQueue.getSize(); i++) {
            differ.add(timestampQueue.get(i)[0]);
            integrator.add(valueQueue.get(i)[0], Utils.nanosToSeconds(differ.get()));
        }
    }

}
