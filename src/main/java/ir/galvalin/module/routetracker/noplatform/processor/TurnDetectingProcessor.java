/*
 * Classifies each moment as no turn, a slight turn or a full turn to the left or right from three
 * inputs: speed, the orienter's rotation over Z (inclination) and the lateral component of
 * gravity-aligned acceleration. Each input updates its cached field and calls update, which does
 * nothing until all three have arrived at least once and then posts a state on every call.
 * Confirmation comes from a threshold tracker that exists only once both the gravity and
 * linear-acceleration minimum delays are known; before that it is false. The timestamp comes from
 * the latest acceleration sample, so states triggered by speed or gravity reuse it.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.math.IGravityOrienter;
import ir.galvalin.module.routetracker.noplatform.math.ThresholdTracker;
import ir.galvalin.module.routetracker.noplatform.math.Utils;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedAccelerationAndSpeed;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGravityAndOrientation;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedUnbiasedLinearAcceleration;
import ir.galvalin.module.routetracker.noplatform.model.TurnDetectionState;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.container.IProcessorProvider;

import java.util.Objects;

public final class TurnDetectingProcessor extends SensorDataProcessor<TurnDetectionState> {

  /**
   * Tracker window of 500 ms in nanoseconds.
   */
  private static final long TURN_DETECTION_PERIOD_NS = 500000000L;
  private static final long TURN_THRESHOLD_NS = 300000000L;

  private static final float TURN_THRESHOLD = 0.6f;
  // 7 km/h in m/s
  private static final double SPEED_THRESHOLD = 1.9444444444444444;
  // 3 degrees in radians
  private static final double SLIGHT_TURN_THRESHOLD = 0.05235987755982988;

  private IGravityOrienter gravityOrienter;

  /**
   * All three flags must be set before update classifies anything.
   */
  private boolean isSpeedInitialized = false;
  private boolean isInclinationInitialized = false;
  private boolean isNormalAccelerationInitialized = false;

  private final float[] transformedAcceleration = new float[3];

  private float speed;
  private double inclination;
  private float normalAcceleration;
  private long timestampNanos;

  /**
   * -1 marks a delay not yet received; updateDelay waits for both.
   */
  private int gravityMinDelay = -1;
  private int linearAccelerationMinDelay = -1;

  private ThresholdTracker<ThresholdData> thresholdTracker = null;
  /**
   * Single holder reused for every tracker update; detectTurn overwrites both fields before each
   * call.
   */
  private final ThresholdData thresholdData = new ThresholdData();


  public TurnDetectingProcessor() {
    declareMinAverageDelayImplemented();
  }

  @Override
  public void onCreate(IProcessorProvider container) {
    super.onCreate(container);

    SensorDataProcessor<CalculatedGravityAndOrientation> gravityProcessor = container.requireProcessorFor(CalculatedGravityAndOrientation.class);

    subscribeUntilDestroy(
        gravityProcessor.getImmediateResultData(),
        gravity -> {
          gravityOrienter = gravity.gravityOrienter();
          processGravity();
        }
    );

    subscribeUntilDestroy(
        gravityProcessor.getMinAverageDelay(),
        delay -> {
          gravityMinDelay = delay;
          updateDelay();
        }
    );

    SensorDataProcessor<CalculatedAccelerationAndSpeed> speedProcessor = container.requireProcessorFor(CalculatedAccelerationAndSpeed.class);

    subscribeUntilDestroy(
        speedProcessor.getImmediateResultData(),
        speedData -> {
          speed = speedData.currentSpeed();
          isSpeedInitialized = true;
          update();
        }
    );

    SensorDataProcessor<CalculatedUnbiasedLinearAcceleration> accelerationProcessor = container.requireProcessorFor(CalculatedUnbiasedLinearAcceleration.class);

    subscribeUntilDestroy(
        accelerationProcessor.getImmediateResultData(),
        acc -> {
          timestampNanos = acc.timestampNanos();
          processLinearAcceleration(acc.unbiasedAcceleration());
        }
    );

    subscribeUntilDestroy(
        accelerationProcessor.getMinAverageDelay(),
        delay -> {
          linearAccelerationMinDelay = delay;
          updateDelay();
        }
    );
  }

  private void updateDelay() {
    if (gravityMinDelay == -1) {
      return;
    }
    if (linearAccelerationMinDelay == -1) {
      return;
    }

    // Gravity and acceleration results both trigger updates, so the posted delay is derived from
    // both rates.
    int minDelay = Utils.getDelayForRateSum(gravityMinDelay, linearAccelerationMinDelay);

    postMinAverageDelay(minDelay);
    // Recreated whenever either delay changes, which discards its history. The tracked value is
    // the absolute normalized state.
    thresholdTracker = new ThresholdTracker<>(
        TURN_DETECTION_PERIOD_NS,
        minDelay,
        TURN_THRESHOLD,
        i -> Math.abs(i.state.toNormalized()),
        i -> i.timestamp
    );
  }

  private void processGravity() {
    // Only called after the gravity subscription has assigned the orienter.
    Objects.requireNonNull(gravityOrienter);
    inclination = gravityOrienter.getRotationOverZ();
    isInclinationInitialized = true;

    update();
  }

  private void processLinearAcceleration(float[] acceleration) {
    if (gravityOrienter == null) {
      return;
    }

    gravityOrienter.transformWithGravity(acceleration, transformedAcceleration);

    // Index 0 of the gravity-aligned vector is used as lateral acceleration; its sign selects the
    // side.
    normalAcceleration = transformedAcceleration[0];
    isNormalAccelerationInitialized = true;

    update();
  }

  private void update() {
    if (!isSpeedInitialized || !isInclinationInitialized || !isNormalAccelerationInitialized) {
      return;
    }

    // Speed is negated, so a speed of -2.5 m/s counts as fast against the 1.944 m/s threshold
    // while +2.5 m/s does not.
    boolean isFast = -speed > SPEED_THRESHOLD;
    boolean isInclinedToLeft = inclination < 0;
    boolean isAcceleratingToLeft = normalAcceleration < 0;
    boolean isInclinedAndAcceleratingToTheLeft = isInclinedToLeft && isAcceleratingToLeft;

    boolean isInclinedToRight = inclination > 0;
    boolean isAcceleratingToRight = normalAcceleration > 0;
    boolean isInclinedAndAcceleratingToTheRight = isInclinedToRight && isAcceleratingToRight;

    // An inclination of 0.06 rad exceeds the 0.0524 rad threshold and yields a full turn; 0.04 rad
    // yields only a slight one.
    boolean turnDetected = Math.abs(inclination) > SLIGHT_TURN_THRESHOLD;

    TurnDetectionState.State state;

    // Inclination and acceleration must have the same sign; mismatched signs, a zero in either
    // value, or low speed all fall through to NO_TURN.
    if (isFast &&
        isInclinedAndAcceleratingToTheLeft &&
        turnDetected) {
      state = TurnDetectionState.State.LEFT_TURN;
    } else if (isFast && isInclinedAndAcceleratingToTheLeft) {
      state = TurnDetectionState.State.SLIGHTLY_LEFT;
    } else if (isFast &&
        isInclinedAndAcceleratingToTheRight &&
        turnDetected) {
      state = TurnDetectionState.State.RIGHT_TURN;
    } else if (isFast && isInclinedAndAcceleratingToTheRight) {
      state = TurnDetectionState.State.SLIGHTLY_RIGHT;
    } else {
      state = TurnDetectionState.State.NO_TURN;
    }

    boolean isTurnConfirmed = detectTurn(state, timestampNanos);

    postIfNeeded(
        TurnDetectionState.create(
            state,
            inclination,
            isTurnConfirmed,
            timestampNanos
        )
    );
  }

  @Override
  public boolean isProviding(Class<?> clazz) {
    return clazz.isAssignableFrom(TurnDetectionState.class);
  }

  private boolean detectTurn(TurnDetectionState.State state, long timestampNanos) {
    // Before both delays are known no turn is confirmed.
    if (thresholdTracker == null) {
      return false;
    }

    thresholdData.state = state;
    thresholdData.timestamp = timestampNanos;
    thresholdTracker.update(thresholdData);
    return thresholdTracker.get();
  }

  private static final class ThresholdData {
    TurnDetectionState.State state;
    long timestamp;
  }

}
