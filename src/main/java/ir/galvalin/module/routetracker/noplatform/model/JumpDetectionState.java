package ir.galvalin.module.routetracker.noplatform.model;

import com.google.auto.value.AutoValue;

/**
 * Jump detection state.
 * <p>
 * {@link #state()} is jump detection state.
 * <p>
 * {@link #timestampNanos()} is the time stamp of the acceleration sensor.
 */
@AutoValue
public abstract class JumpDetectionState implements ISensorData.IUnmodifiableSensorData {

    /**
     * The implementation rejects a null state, so the two normalize methods never see null.
     */
    public static JumpDetectionState create(State state, long timestampNanos) {
        return new AutoValue_JumpDetectionState(state, timestampNanos);
    }

    @Override
    public abstract long timestampNanos();

    public abstract State state();

    /**
     * @return value of {@link State} {@link State#normalizeToUpAcceleration()}.
     */
    public float normalizeToUpAcceleration() {
        return state().normalizeToUpAcceleration();
    }

    /**
     * @return value of {@link State} {@link State#normalizeToJump()}.
     */
    public float normalizeToJump() {
        return state().normalizeToJump();
    }

    @Override
    public ISensorData.IUnmodifiableSensorData toUnmodifiableSensorData() {
        // Returns this object itself; no copy is made.
        return IUnmodifiableSensorDataDefaults.defaultToUnmodifiableSensorData(this);
    }

    @Override
    public ISensorData toUnmodifiableInstance() {
        return IUnmodifiableSensorDataDefaults.defaultToUnmodifiableInstance(this);
    }

    /**
     * State of jumping.
     */
    public enum State {

        /**
         * The device is accelerating upwards.
         */
        ACCELERATING_UP,

        /**
         * Jump's not happening.
         */
        NO_JUMP,

        /**
         * A jump may be happening.
         */
        MAYBE_JUMP,

        /**
         * Jump is happening.
         */
        JUMP;

        /**
         * This method will return a float value for normalizing this state to an acceleration value.
         *
         * @return 1 if the device is accelerating upwards, 0 otherwise.
         */
        public float normalizeToUpAcceleration() {
            // The default branch is reached only if a constant is added without a case here.
            switch (this) {
                case ACCELERATING_UP:
                    return 1;
                case NO_JUMP:
                case MAYBE_JUMP:
                case JUMP:
                    return 0;
                default:
                    // Throwing keeps a missing case from passing silently as 0.
                    throw new IllegalStateException("unknown state");
            }
        }

        /**
         * This method will return a float value for normalizing this state to being a jump event.
         *
         * @return -1 when accelerating up, 0 for no jump, 0.5 for a possible jump and 1 for a jump.
         */
        public float normalizeToJump() {
            // Scale order is ACCELERATING_UP -1, NO_JUMP 0, MAYBE_JUMP 0.5, JUMP 1, which differs
            // from declaration order; do not swap in ordinal().
            switch (this) {
                case ACCELERATING_UP:
                    return -1;
                case NO_JUMP:
                    return 0f;
                case MAYBE_JUMP:
                    return 0.5f;
                case JUMP:
                    return 1;
                default:
                    throw new IllegalStateException("unknown state");
            }
        }

    }

}
