/*
 * Carries a GNSS speed value and its nanosecond timestamp as read-only sensor data.
 */
package ir.galvalin.module.routetracker.noplatform.model;

/**
 * This sensor represents speed calculated by GNSS.
 */
public abstract class CalculatedGnssSpeedFix implements ISensorData.IUnmodifiableSensorData {

    public static CalculatedGnssSpeedFix create(double speed, long timestampNanos) {
        return new AutoValue_CalculatedGnssSpeedFix(speed, timestampNanos);
    }

    /**
     * SPEED FROM GNSS.
     */
    public abstract double speed();

    @Override
    public abstract long timestampNanos();

    @Override
    public ISensorData.IUnmodifiableSensorData toUnmodifiableSensorData() {
        return IUnmodifiableSensorDataDefaults.defaultToUnmodifiableSensorData(this);
    }

    @Override
    public ISensorData toUnmodifiableInstance() {
        // Delegates to toUnmodifiableSensorData, which returns this object unchanged, so no copy
        // is made.
        return IUnmodifiableSensorDataDefaults.defaultToUnmodifiableInstance(this);
    }

}
