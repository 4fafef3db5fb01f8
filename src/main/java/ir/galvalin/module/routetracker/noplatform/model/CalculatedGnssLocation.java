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
     * Altitude comes first, before latitude and longitude; all are doubles, so a wrong order
     * compiles without warning.
     */
    public static CalculatedGnssLocation create(double altitude, double latitude, double longitude, long timestampNanos) {
        return new AutoValue_CalculatedGnssLocation(altitude, latitude, longitude, timestampNanos);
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
