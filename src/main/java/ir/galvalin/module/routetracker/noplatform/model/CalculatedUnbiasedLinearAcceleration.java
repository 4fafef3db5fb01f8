package ir.galvalin.module.routetracker.noplatform.model;

/**
 * This state holds linear acceleration with its bias removed.
 * <p>
 * {@link #unbiasedAcceleration()} is the unbiased acceleration.
 * <p>
 * {@link #timestampNanos()} is the time stamp of the acceleration sensor.
 */
public abstract class CalculatedUnbiasedLinearAcceleration implements ISensorData.IUnmodifiableSensorData {

    /**
     * The array goes to the implementation unchanged, which keeps it by reference and compares it
     * by content; do not reuse the buffer after passing it.
     */
    public static CalculatedUnbiasedLinearAcceleration create(float[] unbiasedAcceleration, long timestampNanos) {
        return new AutoValue_CalculatedUnbiasedLinearAcceleration(unbiasedAcceleration, timestampNanos);
    }

    public abstract float[] unbiasedAcceleration();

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
