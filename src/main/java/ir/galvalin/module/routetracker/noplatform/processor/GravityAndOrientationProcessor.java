/*
 * Keeps one GravityOrienter, which is reset with the latest sensor values on every event. For each
 * gravity event it sets the orienter's gravity from that event and posts a
 * CalculatedGravityAndOrientation built from the orienter and the event timestamp. The min average
 * delay comes from the gravity sensor's minimum delay.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.math.GravityOrienter;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGravityAndOrientation;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;

public final class GravityAndOrientationProcessor extends SensorDataProcessor<CalculatedGravityAndOrientation> {

    /**
     * Created lazily from lastValues on the first event of any type, then reused for every later
     * event.
     */
    private GravityOrienter gravityOrienter;

    public GravityAndOrientationProcessor() {
        declareMinAverageDelayImplemented();
    }

    @Override
    protected void initWithSensorData(ISimpleConsumerSensorEvent event) {
        final SimpleSensorType sensorType = event.sensorType();
        if (sensorType == SimpleSensorType.TYPE_GRAVITY) {
            postMinAverageDelay(event.minDelayUs());
        }
    }

    @Override
    public boolean processSensorEvent(ISimpleConsumerSensorEvent event, float[] lastValues) {
        // The reset runs for every event, including the non-gravity events for which this method
        // returns false.
        if (gravityOrienter == null) {
            gravityOrienter = new GravityOrienter(lastValues);
        } else {
            gravityOrienter.resetOrientation(lastValues);
        }

        final SimpleSensorType sensorType = event.sensorType();
        if (sensorType == SimpleSensorType.TYPE_GRAVITY) {
            // Gravity is set after the reset, so the posted result reflects this event's gravity.
            gravityOrienter.setGravity(event.values());
            postIfNeeded(CalculatedGravityAndOrientation.create(gravityOrienter, event.timestampNanos()));
            return true;
        } else {
            return false;
        }
    }


    @Override
    public boolean isProviding(Class<?> dataClass) {
        return dataClass.isAssignableFrom(CalculatedGravityAndOrientation.class);
    }
}
