package ir.galvalin.module.routetracker.noplatform.model;

/**
 * This state expresses acceleration and speed calculated for records.
 * <p>
 * Field names are self explanatory.
 * <p>
 * {@link #timestampNanos()} is the time stamp of the acceleration sensor.
 */
public abstract class CalculatedAccelerationAndSpeed implements ISensorData.IUnmodifiableSensorData {

    /**
     * Five floats in a row, in the same order as the generated constructor; swapping two still
     * compiles, so check argument order at call sites.
     */
    public static CalculatedAccelerationAndSpeed create(float maxAccelerationForward, float maxAccelerationBackward, float maxSpeed, float averageSpeed, float currentSpeed, long timestampNanos) {
        return new AutoValue_CalculatedAccelerationAndSpeed(maxAccelerationForward, maxAccelerationBackward, maxSpeed, averageSpeed, currentSpeed, timestampNanos);
    }

    public abstract float averageSpeed();

    public abstract float currentSpeed();

    public abstract float maxAccelerationBackward();

    public abstract float maxAccelerationForward();

    public abstract float maxSpeed();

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
