/*
 * Estimates vertical speed during a jump by integrating the vertical component of gravity-aligned
 * linear acceleration, but only while the jump-detection stream is in its pre-jump state. Three
 * subscriptions feed it: jump detection states drive an enter/exit threshold tracker, gravity
 * results replace the orienter, and each unbiased acceleration sample is rotated, integrated and
 * posted. The tracker is built once, from the first linear-acceleration sensor event, so until
 * then both state updates and acceleration samples are dropped. Whenever the tracker is not in its
 * entered state, the integrator and timestamp differ are cleared, so the posted speed comes from a
 * freshly cleared integral.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.math.EnterExitThresholdTracker;
import ir.galvalin.module.routetracker.noplatform.math.IGravityOrienter;
import ir.galvalin.module.routetracker.noplatform.math.LongDiffer;
import ir.galvalin.module.routetracker.noplatform.math.Utils;
import ir.galvalin.module.routetracker.noplatform.math.stream.IStreamCharacteristicCalculator;
import ir.galvalin.module.routetracker.noplatform.math.stream.StreamCompositeSimpsonsIntegrator;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGravityAndOrientation;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedJumpVerticalSpeed;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedUnbiasedLinearAcceleration;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.JumpDetectionState;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.container.IProcessorProvider;

public final class JumpVerticalSpeedProcessor extends SensorDataProcessor<CalculatedJumpVerticalSpeed> {

  /**
   * Window length in nanoseconds (100 ms) used to decide entry into the pre-jump state; leaving it
   * uses the 2 s window below.
   */
  private static final long PRE_JUMP_DETECTING_PERIOD_NS = 100000000L;
  private static final long PRE_JUMP_THRESHOLD_NS = 60000000L;

  private static final long SPEED_RESET_DETECTING_PERIOD_NS = 2000000000L;
  private static final long SPEED_RESET_THRESHOLD_NS = 1200000000L;

  /**
   * Both the entry and the exit signals are compared against 0.6. For example, a normalized up
   * acceleration of 0.3 gives an exit signal of 1 - 0.3 = 0.7.
   */
  private static final float SPEED_RESET_THRESHOLD = 0.6f;
  private static final float PRE_JUMP_THRESHOLD = 0.6f;

  /**
   * Scratch buffer reused for every sample; each transformWithGravity call overwrites it.
   */
  private final float[] transformedAcceleration = new float[3];

  private final IStreamCharacteristicCalculator<Double> speedIntegrator;
  /**
   * Turns successive sample timestamps into intervals for the integrator. It is cleared together
   * with the integrator so time spent outside the pre-jump state is not counted as one interval.
   */
  private final LongDiffer timestampDiffer;

  private IGravityOrienter gravityOrienter;
  private EnterExitThresholdTracker<JumpDetectionState> preJumpTracker;
  /**
   * Guards the tracker so it is created only from the first matching sensor event.
   */
  private boolean isInitialized = false;

  public JumpVerticalSpeedProcessor() {
    timestampDiffer = new LongDiffer();
    speedIntegrator = new StreamCompositeSimpsonsIntegrator();

    // Announces that this processor posts a minimum average delay, which initWithSensorData does.
    declareMinAverageDelayImplemented();
  }

  @Override
  public void onCreate(IProcessorProvider container) {
    super.onCreate(container);

    subscribeUntilDestroy(
        container
            .requireProcessorFor(JumpDetectionState.class)
            .getImmediateResultData(),
        this::processJumpDetectionState
    );

    // The orienter is replaced on every gravity result; acceleration samples that arrive before
    // the first one are skipped.
    subscribeUntilDestroy(
        container
            .requireProcessorFor(CalculatedGravityAndOrientation.class)
            .getImmediateResultData(),
        gravity -> gravityOrienter = gravity.gravityOrienter()
    );

    subscribeUntilDestroy(
        container
            .requireProcessorFor(CalculatedUnbiasedLinearAcceleration.class)
            .getImmediateResultData(),
        acceleration -> processUnbiasedLinearAccelerationEvent(
            acceleration.unbiasedAcceleration(),
            acceleration.timestampNanos()
        )
    );
  }

  @Override
  protected void initWithSensorData(ISimpleConsumerSensorEvent sensorEvent) {
    if (isInitialized) {
      return;
    }

    // Only linear-acceleration events supply the delay for the tracker; other sensor types leave
    // the flag unset so a later event can still initialize it.
    if (sensorEvent.sensorType() != SimpleSensorType.TYPE_LINEAR_ACCELERATION) {
      return;
    }

    // Entry and exit both use this sensor's minimum delay as the sample spacing; entry reads the
    // normalized up acceleration and exit reads its complement.
    preJumpTracker = new EnterExitThresholdTracker<>(
        PRE_JUMP_DETECTING_PERIOD_NS,
        SPEED_RESET_DETECTING_PERIOD_NS,
        sensorEvent.minDelayUs(),
        sensorEvent.minDelayUs(),
        PRE_JUMP_THRESHOLD,
        SPEED_RESET_THRESHOLD,
        JumpDetectionState::normalizeToUpAcceleration,
        jumpDetect -> 1.0f - jumpDetect.normalizeToUpAcceleration(),
        JumpDetectionState::timestampNanos
    );

    // Downstream consumers get the same minimum delay as the linear-acceleration sensor.
    postMinAverageDelay(sensorEvent.minDelayUs());

    isInitialized = true;
  }

  private void processJumpDetectionState(JumpDetectionState jumpDetectionState) {
    // States arriving before initialization are dropped, not buffered.
    if (preJumpTracker == null) {
      return;
    }

    preJumpTracker.update(jumpDetectionState);
  }

  private void processUnbiasedLinearAccelerationEvent(float[] unbiasedLinearAcceleration, long timestampNanos) {
    if (gravityOrienter == null) {
      return;
    }

    if (preJumpTracker == null) {
      return;
    }

    // Vertical speed is integrated only while a pre-jump is detected, otherwise it is reset
    if (preJumpTracker.hasEntered()) {
      // Index 1 of the gravity-aligned vector is used as the vertical acceleration.
      gravityOrienter.transformWithGravity(unbiasedLinearAcceleration, transformedAcceleration);
      float acceleration = transformedAcceleration[1];
      long intervalNanos = timestampDiffer.add(timestampNanos);
      // Each sample contributes its acceleration with the interval since the previous sample,
      // converted to seconds, to a composite Simpson's rule integral.
      speedIntegrator.add(acceleration, Utils.nanosToSeconds(intervalNanos));
    } else {
      speedIntegrator.clear();
      timestampDiffer.clear();
    }

    // A value is offered on every sample, including reset ones, so consumers see the speed return
    // to the cleared integral once the pre-jump state ends.
    postIfNeeded(
        CalculatedJumpVerticalSpeed.create(
            speedIntegrator.getPrimitive(),
            timestampNanos
        )
    );
  }

  @Override
  public boolean isProviding(Class<?> clazz) {
    return clazz.isAssignableFrom(CalculatedJumpVerticalSpeed.class);
  }

}
