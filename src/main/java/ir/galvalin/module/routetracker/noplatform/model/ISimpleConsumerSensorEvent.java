package ir.galvalin.module.routetracker.noplatform.model;

/**
 * This class is like {@link android.hardware.SensorEvent} but is simple.
 */
public interface ISimpleConsumerSensorEvent {

    SimpleSensorType sensorType();

    float[] values();

    /**
     * SimpleSensorEvent returns its own array here, not a copy.
     */
    double[] doubleValues();

    long timestampNanos();

    int minDelayUs();

}
