/*
 * Records which of three GNSS signal levels held at a given nanosecond timestamp, and both
 * unmodifiable-view methods end up returning the instance itself.
 */
package ir.galvalin.module.routetracker.noplatform.model;

public abstract class CalculatedGnssPresence implements ISensorData.IUnmodifiableSensorData {

    public static CalculatedGnssPresence create(GnssStatus status, long timestampNanos) {
        return new AutoValue_CalculatedGnssPresence(status, timestampNanos);
    }

    @Override
    public abstract long timestampNanos();

    public abstract GnssStatus status();

    @Override
    public ISensorData.IUnmodifiableSensorData toUnmodifiableSensorData() {
        return IUnmodifiableSensorDataDefaults.defaultToUnmodifiableSensorData(this);
    }

    @Override
    public ISensorData toUnmodifiableInstance() {
        // Goes through toUnmodifiableSensorData, which returns this, so both methods yield the
        // same object.
        return IUnmodifiableSensorDataDefaults.defaultToUnmodifiableInstance(this);
    }

    public enum GnssStatus {
        /**
         * GNSS is present and strong enough.
         */
        OK,

        /**
         * GNSS is weak.
         */
        WEAK,

        /**
         * GNSS is not present at all.
         */
        NONE,

    }

}
