/*
 * Emits a CalculatedGnssSpeedFix for each GNSS location-and-speed event that passes the quality
 * criterion. The value used is the event's double value at index 3, and the timestamp is the
 * event's own. The min average delay is taken from the GNSS event's minimum delay when the
 * processor is initialised.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.math.GnssEventNotGoodEnoughCriterion;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGnssSpeedFix;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;

public final class GnssSpeedCorrectionProcessor extends SensorDataProcessor<CalculatedGnssSpeedFix> {

    public GnssSpeedCorrectionProcessor() {
        declareMinAverageDelayImplemented();
    }

    @Override
    protected void initWithSensorData(ISimpleConsumerSensorEvent event) {
        final SimpleSensorType sensorType = event.sensorType();
        if (sensorType == SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED) {
            // Only the GNSS event supplies the minimum delay; other sensor types add nothing.
            postMinAverageDelay(event.minDelayUs());
        }
    }

    @Override
    public boolean processSensorEvent(ISimpleConsumerSensorEvent event, float[] lastValues) {
        final SimpleSensorType sensorType = event.sensorType();
        if (sensorType == SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED) {
            processGnssLocationAndSpeedEvent(event);
            return true;
        } else {
            return false;
        }
    }

    private void processGnssLocationAndSpeedEvent(ISimpleConsumerSensorEvent event) {
        // Unlike the presence processor, this call passes false as its first flag. A true result
        // drops the event without posting anything.
        if (GnssEventNotGoodEnoughCriterion.calculate(event, false, true)) {
            return;
        }

        postIfNeeded(CalculatedGnssSpeedFix.create(event.doubleValues()[3], event.timestampNanos()));
    }


    @Override
    public boolean isProviding(Class<?> dataClass) {
        // True for CalculatedGnssSpeedFix or any of its supertypes.
        return dataClass.isAssignableFrom(CalculatedGnssSpeedFix.class);
    }
}
