package ir.galvalin.module.routetracker.noplatform.model;

/**
 * This state expresses location of GNSS sensor.
 * <p>
 * Field names are self explanatory.
 * <p>
 * {@link #timestampNanos()} is the time stamp of the GNSS sensor.
 */
public abstract class CalculatedGnssLocation implements ISensorData.IUnmodifiableSensorData {

    /**
     * Latitude comes first, before longitude and altitude; all are doubles, so a wrong order
     * compiles without warning.
     */
    public static CalculatedGnssLocation create(double latitude, double longitude, double altitude, long timestampNanos) {
        return new AutoValue_CalculatedGnssLocation(latitude, longitude, altitude, timestampNanos);
    }

    public abstract double altitude();

    public abstract double latitude();

    public abstract double longitude();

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

}
