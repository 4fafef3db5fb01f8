/*
 * Builds jump statistics from the stream of JumpDetectionState values. It subscribes to four other
 * processors. Detection states drive an enter/exit threshold tracker, while vertical speed,
 * gravity magnitude and horizontal speed are cached in fields as they arrive. While the tracker
 * reports a jump the current speeds are frozen into fixed fields. When it stops reporting one,
 * duration, height and length are derived, checked against sanity limits and added to the count,
 * highest, longest and running averages, which are posted together as CalculatedJumpData.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.Const;
import ir.galvalin.module.routetracker.noplatform.math.EnterExitThresholdTracker;
import ir.galvalin.module.routetracker.noplatform.math.Utils;
import ir.galvalin.module.routetracker.noplatform.math.stream.IStreamCharacteristicCalculator;
import ir.galvalin.module.routetracker.noplatform.math.stream.StreamAverageCalculator;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedAccelerationAndSpeed;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGravityAndOrientation;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedJumpData;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedJumpVerticalSpeed;
import ir.galvalin.module.routetracker.noplatform.model.JumpDetectionState;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.container.IProcessorProvider;

import java.util.concurrent.TimeUnit;

public final class JumpDataProcessor extends SensorDataProcessor<CalculatedJumpData> {
    /**
     * These shifts correct the measured duration: the start shift is added and the end shift is
     * subtracted in processJumpStop.
     */
    private static final long JUMP_STARTED_THRESHOLD_NS = TimeUnit.NANOSECONDS.convert(60, TimeUnit.MILLISECONDS);
    private static final long JUMP_ENDED_THRESHOLD_NS = TimeUnit.NANOSECONDS.convert(300, TimeUnit.MILLISECONDS);
    private static final long JUMP_STARTED_DETECTION_PERIOD_NS = TimeUnit.NANOSECONDS.convert(100, TimeUnit.MILLISECONDS);
    private static final long JUMP_ENDED_DETECTION_PERIOD_NS = TimeUnit.NANOSECONDS.convert(500, TimeUnit.MILLISECONDS);
    private static final float JUMP_STARTED_THRESHOLD = 0.6f;
    private static final float JUMP_ENDED_THRESHOLD = 0.6f;

    private EnterExitThresholdTracker<JumpDetectionState> thresholdTracker;
    private boolean wasInJump = false;

    /**
     * Stays NaN until the first gravity result arrives. Until then detection states are ignored,
     * so no height is computed with a NaN gravity.
     */
    private double gravityMagnitude = Double.NaN;
    private double currentVerticalSpeed = 0;
    private double currentHorizontalSpeed = 0;

    private double fixedVerticalSpeed = 0;
    private double fixedHorizontalSpeed = 0;

    private long jumpCount = 0;
    private CalculatedJumpData.Jump highestJump = CalculatedJumpData.Jump.empty();
    private CalculatedJumpData.Jump longestJump = CalculatedJumpData.Jump.empty();

    /**
     * 250 ms expressed in seconds, which is 0.25.
     */
    private static final double MIN_JUMP_LENGTH = Utils.nanosToSeconds(TimeUnit.NANOSECONDS.convert(250, TimeUnit.MILLISECONDS));
    private final IStreamCharacteristicCalculator<Double> jumpHeightAverage = new StreamAverageCalculator();
    private final IStreamCharacteristicCalculator<Double> jumpLengthAverage = new StreamAverageCalculator();
    private final IStreamCharacteristicCalculator<Double> jumpDurationAverage = new StreamAverageCalculator();

    public JumpDataProcessor() {
        super(0L);
    }

    @Override
    public void onCreate(IProcessorProvider processorProvider) {
        super.onCreate(processorProvider);
        final SensorDataProcessor<JumpDetectionState> jumpStateProcessor =
                processorProvider.requireProcessorFor(JumpDetectionState.class);
        subscribeUntilDestroy(jumpStateProcessor.getImmediateResultData(), this::processJumpDetectionState);
        // A new tracker is built every time a delay is reported, which throws away any jump that
        // is in progress.
        subscribeUntilDestroy(jumpStateProcessor.getMinAverageDelay(), minDelay -> initDelay(minDelay));
        subscribeUntilDestroy(processorProvider.requireProcessorFor(CalculatedJumpVerticalSpeed.class)
                .getImmediateResultData(), verticalSpeed ->
                currentVerticalSpeed = verticalSpeed.verticalSpeed());
        subscribeUntilDestroy(processorProvider.requireProcessorFor(CalculatedGravityAndOrientation.class)
                .getImmediateResultData(), gravityAndOrientation ->
                gravityMagnitude = gravityAndOrientation.gravityOrienter().getGravityMagnitude());
        subscribeUntilDestroy(processorProvider.requireProcessorFor(CalculatedAccelerationAndSpeed.class)
                .getImmediateResultData(), accelerationAndSpeed ->
                currentHorizontalSpeed = accelerationAndSpeed.currentSpeed());

    }

    private void initDelay(int delay) {
        // The exit measure is the complement of the clamped jump score; for example, a score of
        // 0.8 gives 0.2, and a score of 1.5 gives 0.
        thresholdTracker = new EnterExitThresholdTracker<>(JUMP_STARTED_DETECTION_PERIOD_NS, JUMP_ENDED_DETECTION_PERIOD_NS,
                delay, delay,
                JUMP_STARTED_THRESHOLD, JUMP_ENDED_THRESHOLD,
                JumpDetectionState::normalizeToJump,
                jumpState -> 1 - Utils.clamp(jumpState.normalizeToJump(), 0, 1),
                JumpDetectionState::timestampNanos
        );
    }

    private void processJumpDetectionState(JumpDetectionState currentState) {
        if (thresholdTracker != null && !Double.isNaN(gravityMagnitude)) {
            // The speeds are copied again on every true update, so they hold the values from the
            // last in-jump state, not the first one.
            if (thresholdTracker.update(currentState)) {
                wasInJump = true;
                fixedVerticalSpeed = currentVerticalSpeed;
                fixedHorizontalSpeed = currentHorizontalSpeed;
            } else {
                // The stop is handled only once, on the first false update after one or more true
                // updates.
                if (wasInJump) {
                    processJumpStop(currentState.timestampNanos());
                    wasInJump = false;
                }
            }
        }
    }

    private void processJumpStop(long endTimestampNanos) {
        long startShiftNs = JUMP_STARTED_THRESHOLD_NS;
        long endShiftNs = JUMP_ENDED_THRESHOLD_NS;

        // For example, entry at 1.0 s and end at 1.8 s give 0.8 + 0.06 - 0.3 = 0.56 s.
        long jumpDurationNs = endTimestampNanos - thresholdTracker.getEnteredTimestampNanos() + startShiftNs - endShiftNs;
        double jumpDuration = Utils.nanosToSeconds(jumpDurationNs);

        // Jumps shorter than 0.25 s are dropped without being counted or posted.
        if (jumpDuration < MIN_JUMP_LENGTH) return;

        // For example, v = 1.96 and g = 9.8 give an up time of 0.2 s and, over 0.56 s, a down time
        // of 0.36 s. The height then comes from max(0.2, 0.36) = 0.36 s, which is 9.8 × 0.1296 / 2
        // ≈ 0.635. If v / g is longer than the whole duration, the full duration is used instead.
        double upTravelTime = fixedVerticalSpeed / gravityMagnitude;
        double downTravelTime = jumpDuration - upTravelTime;
        double distance = downTravelTime < 0 ?
                getGTravelFromTime(jumpDuration) :
                getGTravelFromTime(Math.max(upTravelTime, downTravelTime));

        // The product is negated, so only a negative horizontal speed gives a positive length; for
        // example, -2 × 0.56 gives 1.12. Any positive speed is clamped to 0.
        double length = -jumpDuration * fixedHorizontalSpeed;
        length = length < 0 ? 0 : length;

        updateWithNewJump(distance, length, jumpDuration, endTimestampNanos);
    }

    private void updateWithNewJump(double height, double length, double duration, long eventTimestampNanos) {
        // A jump that fails the sanity limits is dropped before jumpCount is incremented.
        if (!isJumpSane(height, length, duration)) return;
        jumpCount++;

        CalculatedJumpData.Jump newJump = CalculatedJumpData.Jump.create(height, length, duration, eventTimestampNanos);
        // The strict comparison keeps the earlier jump when two are equal.
        if (height > highestJump.height()) {highestJump = newJump;}
        if (length > longestJump.length()) {longestJump = newJump;}

        jumpHeightAverage.add(height);
        jumpLengthAverage.add(length);
        jumpDurationAverage.add(duration);

        // The average jump carries -1 as its timestamp because it does not belong to a single
        // event.
        CalculatedJumpData.Jump averageJump = CalculatedJumpData.Jump.create(
                jumpHeightAverage.getPrimitive(),
                jumpLengthAverage.getPrimitive(),
                jumpDurationAverage.getPrimitive(),
                -1
        );

        postIfNeeded(CalculatedJumpData.create(
                highestJump,
                longestJump,
                averageJump,
                jumpCount,
                eventTimestampNanos
        ));
    }

    private double getGTravelFromTime(double time) {
        // Distance fallen from rest under gravity in the given time: g·t²/2.
        return gravityMagnitude * (time * time) / 2;
    }

    @Override
    public boolean isProviding(Class<?> dataClass) {
        return dataClass.isAssignableFrom(CalculatedJumpData.class);
    }

    private boolean isJumpSane(double height, double length, double duration) {
        return height > 0 && height < Const.SANE_JUMP_HEIGHT_LIMIT && length >= 0 && length < Const.SANE_JUMP_LENGTH_LIMIT
                && duration > 0 && duration < Const.SANE_JUMP_DURATION_LIMIT;
    }
}
