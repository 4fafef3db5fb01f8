/*
 * Tracks the largest left and right inclination seen while a turn is detected and posts them in
 * degrees, together with the current inclination, at most every 1/60 s. It reads only
 * TurnDetectionState events, and each event updates at most one of the two maxima before a post is
 * attempted.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.math.Utils;
import ir.galvalin.module.routetracker.noplatform.math.stream.IStreamCharacteristicCalculator;
import ir.galvalin.module.routetracker.noplatform.math.stream.StreamMaxCalculator;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedAngles;
import ir.galvalin.module.routetracker.noplatform.model.TurnDetectionState;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.container.IProcessorProvider;

/**
 * <p>Consumes the following events:</p>
 * <ul>
 *     <li>{@link TurnDetectionState}</li>
 * </ul>
 * Produces the following events:
 * <ul>
 *     <li>{@link CalculatedAngles}</li>
 * </ul>
 */
public final class AnglesProcessor extends SensorDataProcessor<CalculatedAngles> {

    private static final long POSTING_PERIOD_NS = (long) (1e9 / 60); // 60 Hz

    private final IStreamCharacteristicCalculator<Double> leftAngleMax;
    private final IStreamCharacteristicCalculator<Double> rightAngleMax;

    public AnglesProcessor() {
        super(POSTING_PERIOD_NS);

        leftAngleMax = new StreamMaxCalculator();
        rightAngleMax = new StreamMaxCalculator();
    }

    @Override
    public void onCreate(IProcessorProvider processorProvider) {
        super.onCreate(processorProvider);

        subscribeUntilDestroy(processorProvider.requireProcessorFor(TurnDetectionState.class)
                .getImmediateResultData(), this::processTurnState);
    }

    private void processTurnState(TurnDetectionState state) {
        // Negative inclination counts as a left turn and positive as a right turn, and each adds
        // its magnitude to its maximum. Zero inclination, or a state with no turn detected,
        // updates neither maximum but still reaches the post below.
        if (state.isTurnDetected() && state.inclination() < 0) {
            leftAngleMax.add(-state.inclination());
        } else if (state.isTurnDetected() && state.inclination() > 0) {
            rightAngleMax.add(state.inclination());
        }

        // Inclination is taken as radians and converted for output. For example, a detected turn
        // at -0.5 rad gives a left maximum of about 28.6 degrees.
        postIfNeeded(CalculatedAngles.create(
                Utils.toFloatWithMinAsZero(Math.toDegrees(leftAngleMax.getPrimitive())),
                Utils.toFloatWithMinAsZero(Math.toDegrees(rightAngleMax.getPrimitive())),
                (float) Math.toDegrees(state.inclination()),
                state.timestampNanos()
        ));
    }

    @Override
    public boolean isProviding(Class<?> type) {
        return type.isAssignableFrom(CalculatedAngles.class);
    }
}
