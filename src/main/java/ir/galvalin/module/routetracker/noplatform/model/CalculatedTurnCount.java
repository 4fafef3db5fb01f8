package ir.galvalin.module.routetracker.noplatform.model;

/**
 * This state holds the count of turns taken by the rider.
 * <p>
 * {@link #turnCount()} is the total count of turns taken by the rider so far.
 */
public abstract class CalculatedTurnCount implements ISensorData.IUnmodifiableSensorData {

    /**
     * Takes the total so far, not the turns since the previous state.
     */
    public static CalculatedTurnCount create(long turnCount, long timestampNanos) {
        return new AutoValue_CalculatedTurnCount(turnCount, timestampNanos);
    }

    public abstract long turnCount();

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
