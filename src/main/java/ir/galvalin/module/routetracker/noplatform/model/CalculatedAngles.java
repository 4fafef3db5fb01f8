package ir.galvalin.module.routetracker.noplatform.model;

/**
 * This state expresses angles calculated for records.
 * <p>
 * Field names are self explanatory.
 * <p>
 * {@link #timestampNanos()} is the time stamp of the acceleration sensor.
 */
public abstract class CalculatedAngles implements ISensorData.IUnmodifiableSensorData {

    /**
     * Three float angles follow one another, so swapped arguments still compile; the order matches
     * the generated constructor.
     */
    public static CalculatedAngles create(float maxLeftAngleDeg, float maxRightAngleDeg, float currentAngleDeg, long timestampNanos) {
        return new AutoValue_CalculatedAngles(maxLeftAngleDeg, maxRightAngleDeg, currentAngleDeg, timestampNanos);
    }

    public abstract float currentAngleDeg();

    public abstract float maxLeftAngleDeg();

    public abstract float maxRightAngleDeg();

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
