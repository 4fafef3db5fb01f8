/*
 * Classifies each moment as JUMP, MAYBE_JUMP, NO_JUMP or ACCELERATING_UP from the ratio of the
 * transformed raw acceleration at index 1 to the gravity magnitude. The orienter comes from the
 * gravity processor's results, and raw acceleration events are transformed with it into a shared
 * buffer. Either input triggers update, which posts a JumpDetectionState stamped with the most
 * recent timestamp. Nothing is posted until an orienter exists and at least one acceleration
 * sample has been transformed.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.math.IGravityOrienter;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGravityAndOrientation;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.JumpDetectionState;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.container.IProcessorProvider;

public final class JumpDetectingProcessor extends SensorDataProcessor<JumpDetectionState> {
    private static final double GRAVITY_RATIO_ACCELERATING_UP = 1.1;
    private static final double GRAVITY_RATIO_WEAK_THRESHOLD = 0.3;
    private static final double GRAVITY_RATIO_STRONG_THRESHOLD = 0.1;
    private final float[] transformedAcceleration = new float[3];

    /**
     * Static, so every instance of this class shares the orienter last delivered to any of them.
     */
    private static IGravityOrienter gravityOrienter;
    private long timestampNanos = -1;
    private boolean isAccelerationInitialized = false;

    public JumpDetectingProcessor() {
        declareMinAverageDelayImplemented();
    }

    @Override
    public void onCreate(IProcessorProvider processorProvider) {
        super.onCreate(processorProvider);
        subscribeUntilDestroy(processorProvider.requireProcessorFor(CalculatedGravityAndOrientation.class)
                        .getImmediateResultData(),
                gravityAndOrientation -> {
                    gravityOrienter = gravityAndOrientation.gravityOrienter();
                    // The gravity timestamp overwrites the acceleration one, so the posted state
                    // pairs this time with the previously transformed acceleration.
                    timestampNanos = gravityAndOrientation.timestampNanos();
                    update();
                });
    }


    @Override
    protected void initWithSensorData(ISimpleConsumerSensorEvent event) {
        final SimpleSensorType sensorType = event.sensorType();
        if (sensorType == SimpleSensorType.TYPE_RAW_ACCELERATION) {
            postMinAverageDelay(event.minDelayUs());
        }
    }

    @Override
    public boolean processSensorEvent(ISimpleConsumerSensorEvent event, float[] lastValues) {
        if (event.sensorType() == SimpleSensorType.TYPE_RAW_ACCELERATION) {
            processRawAcceleration(event);
            return true;
        } else {
            return false;
        }
    }

    private void processRawAcceleration(ISimpleConsumerSensorEvent event) {
        // Acceleration that arrives before any orienter is dropped, not buffered.
        if (gravityOrienter == null) return;

        gravityOrienter.transformWithGravity(event.values(), transformedAcceleration);
        timestampNanos = event.timestampNanos();
        isAccelerationInitialized = true;
        update();
    }

    private void update() {
        if (gravityOrienter == null || !isAccelerationInitialized) return;
        final double g = gravityOrienter.getGravityMagnitude();
        // For example, with g = 9.81: a value of 0.5 gives 0.051, which is JUMP; 2 gives 0.204,
        // MAYBE_JUMP; 9.81 gives 1.0, NO_JUMP; and 12 gives 1.22, ACCELERATING_UP.
        final double verticalRatio = transformedAcceleration[1] / g;

        JumpDetectionState.State nextState;
        // Thresholds are checked from the lowest upward and the first match wins, so negative
        // ratios also count as JUMP.
        if (verticalRatio <= GRAVITY_RATIO_STRONG_THRESHOLD) {
            nextState = JumpDetectionState.State.JUMP;
        } else if (verticalRatio <= GRAVITY_RATIO_WEAK_THRESHOLD) {
            nextState = JumpDetectionState.State.MAYBE_JUMP;
        } else if (verticalRatio <= GRAVITY_RATIO_ACCELERATING_UP) {
            nextState = JumpDetectionState.State.NO_JUMP;
        } else {
            nextState = JumpDetectionState.State.ACCELERATING_UP;
        }

        postIfNeeded(JumpDetectionState.create(nextState, timestampNanos));
    }

    @Override
    public boolean isProviding(Class<?> dataClass) {
        // True for JumpDetectionState or any of its supertypes.
        return dataClass.isAssignableFrom(JumpDetectionState.class);
    }
}
