package ir.galvalin.module.routetracker.noplatform.model;

/**
 * This state expresses distance travelled calculated for records.
 * <p>
 * {@link #distance()} is the distance travelled.
 * <p>
 * {@link #timestampNanos()} is the time stamp of the LOCATION sensor.
 */
public abstract class CalculatedDistance implements ISensorData.IUnmodifiableSensorData {

    /**
     * The timestamp passed here should be the location sensor's, per the class doc, not an
     * acceleration time stamp.
     */
    public static CalculatedDistance create(double distance, long timestampNanos) {
        return new AutoValue_CalculatedDistance(distance, timestampNanos);
    }

    /**
     * @return The distance travelled.
     */
    public abstract double distance();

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
