/*
 * Counts turns from the turn detection stream with a two-state machine: outside a turn it waits
 * for a confirmed detection, increments the count and posts it; inside a turn it waits for the
 * turn to end. A turn ends when the threshold tracker reports a sustained low turn signal or the
 * opposite turn direction appears. The tracker is created from the upstream processor's minimum
 * delay, which has to arrive before the first turn starts because detectTurnEnd uses it without a
 * null check. The count is posted only when a turn starts.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.math.ThresholdTracker;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedTurnCount;
import ir.galvalin.module.routetracker.noplatform.model.TurnDetectionState;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.container.IProcessorProvider;

public final class TurnCountingProcessor extends SensorDataProcessor<CalculatedTurnCount> {

  /**
   * Two-second period passed to the base class and reused as the tracker's window length.
   */
  private static final long POSTING_PERIOD_NS = 2000000000L;

  private static final float TURN_ENDED_THRESHOLD = 0.5f;
  private static final long TURN_ENDED_THRESHOLD_NS = 1000000000L;

  private ThresholdTracker<TurnDetectionState> turnEndThresholdTracker;

  private boolean isInTurn = false;
  private boolean isTurnLeft = false;
  private long turnCount = 0;

  public TurnCountingProcessor() {
    super(POSTING_PERIOD_NS);
  }

  @Override
  public void onCreate(IProcessorProvider container) {
    super.onCreate(container);

    SensorDataProcessor<TurnDetectionState> turnUpdateProcessor = container.requireProcessorFor(TurnDetectionState.class);

    subscribeUntilDestroy(
        turnUpdateProcessor.getImmediateResultData(),
        this::processTurnState
    );

    subscribeUntilDestroy(
        turnUpdateProcessor.getMinAverageDelay(),
        this::initTurnDetectionDelay
    );
  }

  private void initTurnDetectionDelay(int minDelay) {
    // Rebuilt on every delay update, dropping any history. The end signal is 1 - |normalized|, so
    // a normalized value of -0.2 gives 0.8, above the 0.5 threshold.
    turnEndThresholdTracker = new ThresholdTracker<>(
        POSTING_PERIOD_NS,
        minDelay,
        TURN_ENDED_THRESHOLD,
        i -> 1.0f - Math.abs(i.toNormalized()),
        TurnDetectionState::timestampNanos
    );
  }

  private void processTurnState(TurnDetectionState data) {
    if (isInTurn) {
      detectTurnEnd(data);
    } else {
      detectTurnStart(data);
    }
  }

  private void detectTurnStart(TurnDetectionState data) {
    if (!data.isTurnDetected()) {
      return;
    }

    turnCount++;
    isInTurn = true;
    // Negative inclination marks a left turn; this decides which opposite state ends the turn.
    isTurnLeft = data.inclination() < 0;
    postIfNeeded(
        CalculatedTurnCount.create(
            turnCount,
            data.timestampNanos()
        )
    );
  }

  private void detectTurnEnd(TurnDetectionState data) {
    boolean hasTurnEnded = turnEndThresholdTracker.update(data);
    // A turn also ends as soon as a turn in the opposite direction is detected
    TurnDetectionState.State oppositeTurn = isTurnLeft ? TurnDetectionState.State.RIGHT_TURN : TurnDetectionState.State.LEFT_TURN;
    if (hasTurnEnded || data.state() == oppositeTurn) {
      // Clearing lets the next turn's end detection start without samples from this turn.
      turnEndThresholdTracker.clear();
      isInTurn = false;
    }
  }

  @Override
  public boolean isProviding(Class<?> clazz) {
    return clazz.isAssignableFrom(CalculatedTurnCount.class);
  }
}
