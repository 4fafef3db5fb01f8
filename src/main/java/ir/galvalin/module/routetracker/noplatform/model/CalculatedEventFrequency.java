package ir.galvalin.module.routetracker.noplatform.model;

import java.util.Collections;
import java.util.Map;

/**
 * This state shows the frequency of sensor events per second.
 * <p>
 * {@link #typeToFrequency()} is the frequency in events per second of a specific sensor.
 * <p>
 * {@link #timestampNanos()} is the time stamp at which this instance is created.
 */
public abstract class CalculatedEventFrequency implements ISensorData.IUnmodifiableSensorData {

    public static CalculatedEventFrequency create(Map<SimpleSensorType, Long> typeToFrequency, long timestampNanos) {
        // The map is wrapped, not copied: callers of typeToFrequency cannot change it, but later
        // changes to the passed map still show through. A null map throws here.
        return new AutoValue_CalculatedEventFrequency(Collections.unmodifiableMap(typeToFrequency), timestampNanos);
    }

    @Override
    public abstract long timestampNanos();

    @Override
    public ISensorData.IUnmodifiableSensorData toUnmodifiableSensorData() {
        return IUnmodifiableSensorDataDefaults.defaultToUnmodifiableSensorData(this);
    }

    @Override
    public ISensorData toUnmodifiableInstance() {
        return IUnmodifiableSensorDataDefaults.defaultToUnmodifiableInstance(this);
    }

    public abstract Map<SimpleSensorType, Long> typeToFrequency();

}
