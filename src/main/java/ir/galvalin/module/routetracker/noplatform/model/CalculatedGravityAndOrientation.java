package ir.galvalin.module.routetracker.noplatform.model;

import ir.galvalin.module.routetracker.noplatform.math.IGravityOrienter;

/**
 * This state is orienter for gravity-based records.
 * <p>
 * {@link #gravityOrienter()} is an object for orienting between device orientation and an absolute
 * direction.
 * <p>
 * {@link #timestampNanos()} is the time stamp of the acceleration sensor.
 */
public abstract class CalculatedGravityAndOrientation implements ISensorData.IUnmodifiableSensorData {

    /**
     * Pairs one orienter with the acceleration time stamp it was computed for.
     */
    public static CalculatedGravityAndOrientation create(IGravityOrienter gravityOrienter, long timestampNanos) {
        return new AutoValue_CalculatedGravityAndOrientation(gravityOrienter, timestampNanos);
    }

    public abstract IGravityOrienter gravityOrienter();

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
