/*
 * Mutable sensor reading whose five public fields can be set one by one after the no-argument
 * constructor or all at once through filled. Equality, hashing and the text form compare the float
 * and double arrays by content, and the interface accessors return the stored fields as they are.
 */
package ir.galvalin.module.routetracker.noplatform.model;

import java.util.Arrays;
import java.util.Objects;

/**
 * This class is like {@link android.hardware.SensorEvent} but is simple.
 */
public final class SimpleSensorEvent implements ISimpleConsumerSensorEvent {

    public SimpleSensorType sensorType;
    public float[] values;
    public double[] doubleValues;
    public long timestampNanos;
    public int minDelayUs;

    public SimpleSensorEvent() {
    }

    public static SimpleSensorEvent filled(SimpleSensorType sensorType, float[] values, double[] doubleValues, long timestampNanos, int minDelayUs) {
        SimpleSensorEvent event = new SimpleSensorEvent();
        event.sensorType = sensorType;
        // The arrays are stored by reference, so later writes by the caller show through values
        // and doubleValues.
        event.values = values;
        event.doubleValues = doubleValues;
        event.timestampNanos = timestampNanos;
        event.minDelayUs = minDelayUs;
        return event;
    }

    @Override
    public SimpleSensorType sensorType() {
        return sensorType;
    }

    @Override
    public float[] values() {
        return values;
    }

    @Override
    public double[] doubleValues() {
        return doubleValues;
    }

    @Override
    public long timestampNanos() {
        return timestampNanos;
    }

    @Override
    public int minDelayUs() {
        return minDelayUs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so another ISimpleConsumerSensorEvent implementation
        // holding identical data is never equal.
        if (o == null || getClass() != o.getClass()) return false;
        SimpleSensorEvent that = (SimpleSensorEvent) o;
        return timestampNanos == that.timestampNanos &&
                minDelayUs == that.minDelayUs &&
                sensorType == that.sensorType &&
                Arrays.equals(values, that.values) &&
                Arrays.equals(doubleValues, that.doubleValues);
    }

    @Override
    public int hashCode() {
        // Hashes the scalar fields first, then mixes in each array's content hash with factor 31;
        // changing a public field afterwards changes the hash, so an event must not be mutated
        // while it sits in a hash-based collection.
        int result = Objects.hash(sensorType, timestampNanos, minDelayUs);
        result = 31 * result + Arrays.hashCode(values);
        result = 31 * result + Arrays.hashCode(doubleValues);
        return result;
    }

    @Override
    public String toString() {
        return "SimpleSensorEvent{" +
                "sensorType=" + sensorType +
                ", values=" + Arrays.toString(values) +
                ", doubleValues=" + Arrays.toString(doubleValues) +
                ", timestampNanos=" + timestampNanos +
                ", minDelayUs=" + minDelayUs +
                '}';
    }

}
