/*
 * Produces linear acceleration with a calibration bias removed, taken either from the
 * linear-acceleration sensor or, when settings request emulation, from raw acceleration minus
 * gravity using the latest gravity orienter. Samples of the selected type first go to the unbiaser
 * until it has enough data; after that each sample is bias-corrected, calibration completion is
 * dispatched, and the result is posted only when all three components are finite.
 * processSensorEvent returns false for every other sensor type.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.Const;
import ir.galvalin.module.routetracker.noplatform.math.IGravityOrienter;
import ir.galvalin.module.routetracker.noplatform.math.Unbiaser;
import ir.galvalin.module.routetracker.noplatform.math.Utils;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGravityAndOrientation;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedUnbiasedLinearAcceleration;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.container.IProcessorProvider;
import ir.galvalin.module.routetracker.noplatform.processor.container.ProcessorSettings;

public final class UnbiasedLinearAccelerationProcessor extends SensorDataProcessor<CalculatedUnbiasedLinearAcceleration> {

  private final SimpleSensorType sensorType;

  private final float[] transformedAcceleration = new float[3];

  private final float[] unbiasedAcceleration = new float[3];
  /**
   * Estimates a bias for three axes from samples gathered over ACCELEROMETER_CALIBRATION_TIME_NS.
   */
  private final Unbiaser unbiaser = new Unbiaser(3, Const.ACCELEROMETER_CALIBRATION_TIME_NS);

  private IGravityOrienter gravityOrienter;

  public UnbiasedLinearAccelerationProcessor(ProcessorSettings settings) {
    declareCalibrationImplemented();
    declareMinAverageDelayImplemented();
    // The input sensor type is fixed at construction from the settings.
    if (settings.emulateLinearAcceleration()) {
      sensorType = SimpleSensorType.TYPE_RAW_ACCELERATION;
    } else {
      sensorType = SimpleSensorType.TYPE_LINEAR_ACCELERATION;
    }
  }

  @Override
  public void onCreate(IProcessorProvider container) {
    // Only emulation needs the gravity orienter; in linear-acceleration mode nothing is
    // subscribed.
    if (sensorType != SimpleSensorType.TYPE_RAW_ACCELERATION) {
      return;
    }

    subscribeUntilDestroy(
        container
            .requireProcessorFor(CalculatedGravityAndOrientation.class)
            .getImmediateResultData(),

        orientation -> gravityOrienter = orientation.gravityOrienter()
    );
  }

  @Override
  protected void initWithSensorData(ISimpleConsumerSensorEvent sensorEvent) {
    if (sensorEvent.sensorType() == sensorType) {
      // The delay is posted only for events of the selected sensor type.
      postMinAverageDelay(sensorEvent.minDelayUs());
    }
  }

  @Override
  public boolean processSensorEvent(ISimpleConsumerSensorEvent sensorEvent, float[] correctedData) {
    // The return value tells whether the event matched the selected sensor type and was processed
    // here.
    if (sensorEvent.sensorType() == sensorType) {
      processLinearAcceleration(sensorEvent.values(), sensorEvent.timestampNanos());
      return true;
    } else {
      return false;
    }
  }

  private void processLinearAcceleration(float[] accelerationData, long timestampNanos) {
    if (isEmulatingLinearAcceleration()) {
      // Raw samples arriving before the first gravity result are dropped and do not count toward
      // calibration.
      if (gravityOrienter == null) {
        return;
      }

      // Gravity is removed into the scratch buffer, and the local reference is redirected so the
      // rest of the method reads the gravity-free copy instead of the event's array.
      gravityOrienter.subtractGravity(accelerationData, transformedAcceleration);
      accelerationData = transformedAcceleration;
    }

    // Collect samples for the bias estimate before posting unbiased values
    if (unbiaser.needMoreData()) {
      unbiaser.addDataPoint(accelerationData, timestampNanos);
    } else {

      // Runs for every sample once the unbiaser no longer needs data.
      dispatchCalibrationComplete();

      unbiaser.subtractBias(accelerationData, unbiasedAcceleration);

      // The output buffer is reused for every sample.
      postIfNotInfinite(unbiasedAcceleration, timestampNanos);
    }
  }

  private void postIfNotInfinite(float[] unbiasedAcceleration, long timestampNanos) {
    for (float acc : unbiasedAcceleration) {
      // A single NaN or infinite component drops the whole sample.
      if (!Utils.isFinite(acc)) {
        return;
      }
    }

    postIfNeeded(
        CalculatedUnbiasedLinearAcceleration.create(
            unbiasedAcceleration,
            timestampNanos
        )
    );
  }

  private boolean isEmulatingLinearAcceleration() {
    return sensorType != SimpleSensorType.TYPE_LINEAR_ACCELERATION;
  }

  @Override
  public boolean isProviding(Class<?> clazz) {
    return clazz.isAssignableFrom(CalculatedUnbiasedLinearAcceleration.class);
  }

}
