package ir.galvalin.module.routetracker.noplatform.model;

/**
 * This state expresses vertical speed calculated for records.
 * <p>
 * {@link #timestampNanos()} is the time stamp of the acceleration sensor.
 */
public abstract class CalculatedJumpVerticalSpeed implements ISensorData.IUnmodifiableSensorData {

    /**
     * Time stamp is the acceleration sensor's; the speed is a double, unlike the float speeds in
     * CalculatedAccelerationAndSpeed.
     */
    public static CalculatedJumpVerticalSpeed create(double verticalSpeed, long timestampNanos) {
        return new AutoValue_CalculatedJumpVerticalSpeed(verticalSpeed, timestampNanos);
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

    /**
     * @return vertical speed.
     */
    public abstract double verticalSpeed();

}
