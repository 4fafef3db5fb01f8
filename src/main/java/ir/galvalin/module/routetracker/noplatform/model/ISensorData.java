package ir.galvalin.module.routetracker.noplatform.model;

/**
 * An internal representation of conditions of sensors, statuses, or faked status.
 * <p>
 * Each state carries the nano time stamp of the event it was computed from.
 *
 * @param <S> where RetType itself extends {@link ISensorData}.
 */
public interface ISensorData<S extends ISensorData<S>> {

    /**
     * Nanosecond time stamp of the event the state was computed from; the source sensor differs by
     * type.
     */
    long timestampNanos();

    S toUnmodifiableInstance();

    /**
     * @param <S> where RetType itself extends {@link IUnmodifiableSensorData}.
     */
    interface IUnmodifiableSensorData<S extends IUnmodifiableSensorData<S>> extends ISensorData<S> {
        S toUnmodifiableSensorData();

    }

}
