/*
 * Turns gravity-oriented linear acceleration and GNSS speed fixes into ride statistics: the
 * largest forward and backward acceleration, the largest and average speed, and the current speed.
 * Three subscriptions set in onCreate feed it: the orientation stream keeps the latest gravity
 * orienter, acceleration events are smoothed and posted, and GNSS fixes update the speed state. A
 * fourth subscription builds the acceleration averager from the acceleration processor's delay,
 * and acceleration events need both the orienter and that averager in place. Forward acceleration
 * and speed travel as negative values, so each is negated on the way in and again on the way out.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.Const;
import ir.galvalin.module.routetracker.noplatform.Utils;
import ir.galvalin.module.routetracker.noplatform.math.AveragingFloatBuffer;
import ir.galvalin.module.routetracker.noplatform.math.IGravityOrienter;
import ir.galvalin.module.routetracker.noplatform.math.stream.IStreamCharacteristicCalculator;
import ir.galvalin.module.routetracker.noplatform.math.stream.StreamAverageCalculator;
import ir.galvalin.module.routetracker.noplatform.math.stream.StreamMaxCalculator;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedAccelerationAndSpeed;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGnssSpeedFix;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGravityAndOrientation;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedUnbiasedLinearAcceleration;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.container.IProcessorProvider;

/**
 * <p>Consumes the following events:</p>
 * <ul>
 *     <li>{@link CalculatedGravityAndOrientation}</li>
 *     <li>{@link CalculatedUnbiasedLinearAcceleration}</li>
 *     <li>{@link CalculatedGnssSpeedFix}</li>
 * </ul>
 * Produces the following events:
 * <ul>
 *     <li>{@link CalculatedAccelerationAndSpeed}</li>
 * </ul>
 */
public final class AccelerationSpeedProcessor extends SensorDataProcessor<CalculatedAccelerationAndSpeed> {

    private static final long POSTING_PERIOD_NS = (long) (1e8); // 100 ms
    private static final long AVERAGING_PERIOD_NS = (long) (5e8); // 0.5 s

    private final IStreamCharacteristicCalculator<Double> rideMaxForwardAccelerationCalculator;
    private final IStreamCharacteristicCalculator<Double> rideMaxBackwardAccelerationCalculator;
    private final IStreamCharacteristicCalculator<Double> rideMaxSpeedCalculator;
    private final IStreamCharacteristicCalculator<Double> rideAverageSpeedCalculator;
    /**
     * Scratch arrays reused on every event: the rotated acceleration, its smoothed value, and a
     * one-element array for the one-dimensional speed averager.
     */
    private final float[] transformedAcceleration;
    private final float[] smoothedAcceleration;
    private final float[] smooth;
    private float speed;
    private AveragingFloatBuffer linearAccelerationAverager;
    private AveragingFloatBuffer speedAverager;

    private IGravityOrienter gravityOrienter;

    public AccelerationSpeedProcessor() {
        super(POSTING_PERIOD_NS);

        speed = 0f;
        // The speed averager is built here from the fixed GNSS delay. The three-axis acceleration
        // averager can only be built in onCreate, once the acceleration processor reports its
        // delay.
        speedAverager = AveragingFloatBuffer.createFromDelay(1, Const.MAX_ONE_BUFFER_SIZE, AVERAGING_PERIOD_NS, Const.GNSS_MIN_TIME_US);
        rideMaxForwardAccelerationCalculator = new StreamMaxCalculator();
        rideMaxBackwardAccelerationCalculator = new StreamMaxCalculator();
        rideMaxSpeedCalculator = new StreamMaxCalculator();
        rideAverageSpeedCalculator = new StreamAverageCalculator();
        transformedAcceleration = new float[3];
        smoothedAcceleration = new float[3];
        smooth = new float[1];
    }

    @Override
    public void onCreate(IProcessorProvider processorProvider) {
        super.onCreate(processorProvider);

        subscribeUntilDestroy(processorProvider.requireProcessorFor(CalculatedGravityAndOrientation.class)
                .getImmediateResultData(), it -> gravityOrienter = it.gravityOrienter());

        SensorDataProcessor<CalculatedUnbiasedLinearAcceleration> unbiasedLinearAccelerationProcessor =
                processorProvider.requireProcessorFor(CalculatedUnbiasedLinearAcceleration.class);

        subscribeUntilDestroy(unbiasedLinearAccelerationProcessor.getImmediateResultData(), it ->
                processUnbiasedLinearAccelerationEvent(it.unbiasedAcceleration(), it.timestampNanos()));

        subscribeUntilDestroy(processorProvider.requireProcessorFor(CalculatedGnssSpeedFix.class)
                .getImmediateResultData(), it ->
                processGnssSpeedFix(it.speed(), it.timestampNanos()));

        // Every emission replaces the averager with a new one, so earlier averaged samples are
        // dropped. calculateAcceleration dereferences this field, so the delay must be reported
        // before the first acceleration event is handled.
        subscribeUntilDestroy(unbiasedLinearAccelerationProcessor.getMinAverageDelay(), it ->
                linearAccelerationAverager = AveragingFloatBuffer.createFromDelay(3, Const.MAX_THREE_BUFFER_SIZE,
                        AVERAGING_PERIOD_NS, it));
    }

    private void processUnbiasedLinearAccelerationEvent(float[] unbiasedAcceleration,
                                                        long timestampNanos) {
        // The field is read once into a local, so the null check and the transform use the same
        // orienter even if the subscription replaces it between them.
        IGravityOrienter gravityOrienter = this.gravityOrienter;
        if (gravityOrienter == null)
            return; // no data from orientation, cannot measure any acceleration data

        /* publish max acceleration */
        gravityOrienter.transformWithGravity(unbiasedAcceleration, transformedAcceleration);
        calculateAcceleration(transformedAcceleration, timestampNanos);
        float negativeSpeed = calculateSpeed();
        // Posting happens only here, on acceleration events. A GNSS fix changes the speed fields,
        // which show up in the next acceleration-driven post. Forward acceleration and max speed
        // are negated back, so the output keeps its negative convention for them.
        postIfNeeded(CalculatedAccelerationAndSpeed.create(
                Utils.toFloatOrZero(-rideMaxForwardAccelerationCalculator.getPrimitive()),
                Utils.toFloatOrZero(rideMaxBackwardAccelerationCalculator.getPrimitive()),
                Utils.toFloatOrZero(-rideMaxSpeedCalculator.getPrimitive()),
                Utils.toFloatOrZero(rideAverageSpeedCalculator.getPrimitive()),
                negativeSpeed,
                timestampNanos));
    }

    /**
     * The rotated vector is averaged, and only the z axis of the smoothed result is used. The sign
     * of z is split into two non-negative magnitudes, and each magnitude feeds its own running
     * maximum.
     */
    private void calculateAcceleration(float[] coordinates, long timestampNanos) {
        linearAccelerationAverager.add(coordinates, timestampNanos);
        linearAccelerationAverager.get(smoothedAcceleration);

        double forward = 0.0;
        // Example: a smoothed z of -1.5 gives forward 1.5 and backward 0, while a z of 0.8 gives
        // forward 0 and backward 0.8. Feeding 0 to the other calculator never lowers its maximum.
        double backward = smoothedAcceleration[2];
        if (backward < 0.0) {
            forward = -backward;
            backward = 0.0;
        }

        rideMaxForwardAccelerationCalculator.add(forward);
        rideMaxBackwardAccelerationCalculator.add(backward);
    }

    /**
     * Speed is stored negated, so a fix of 5 m/s gives -5 here. A negative GNSS speed, such as -2,
     * is stored as 2 and clamps to 0.
     */
    private float calculateSpeed() {
        return Math.min(speed, 0f);
    }

    /**
     * Example: a fix of 4 m/s stores -4. That value is averaged with the fixes of the last half
     * second, and if the average is -4, the max calculator gets 4 and the average calculator gets
     * -4.
     */
    private void processGnssSpeedFix(double gnssSpeed, long timestampNanos) {
        speed = (float) -gnssSpeed;
        smooth[0] = speed;
        speedAverager.add(smooth, timestampNanos);
        speedAverager.get(smooth);
        rideMaxSpeedCalculator.add(-smooth[0]);
        rideAverageSpeedCalculator.add(smooth[0]);
    }

    @Override
    public boolean isProviding(Class<?> type) {
        return type.isAssignableFrom(CalculatedAccelerationAndSpeed.class);
    }
}
