/*
 * An immutable sensor-data value that pairs a turn state with an inclination, a turn-detected flag
 * and a nanosecond timestamp, built through create and backed by AutoValue_TurnDetectionState. The
 * nested State enum maps each state onto -1, 0 or 1 in two ways, and the two toNormalized methods
 * of the value forward to that mapping.
 */
package ir.galvalin.module.routetracker.noplatform.model;

import com.google.auto.value.AutoValue;

/**
 * Turn detection state together with the current inclination.
 */
@AutoValue
public abstract class TurnDetectionState implements ISensorData.IUnmodifiableSensorData {

    public static TurnDetectionState create(State state, double inclination, boolean turnDetected, long timestampNanos) {
        return new AutoValue_TurnDetectionState(state, inclination, turnDetected, timestampNanos);
    }

    public abstract State state();

    public abstract double inclination();

    public abstract boolean isTurnDetected();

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

    public final float toNormalized() {
        return state().toNormalized();
    }

    public final float toNormalizedWithSlightTurns() {
        return state().toNormalizedWithSlightTurns();
    }

    public enum State {
        NO_TURN, LEFT_TURN, RIGHT_TURN, SLIGHTLY_LEFT, SLIGHTLY_RIGHT;

        /**
         * Only full turns move the value here: SLIGHTLY_LEFT and SLIGHTLY_RIGHT give 0 just like
         * NO_TURN. The default branch can't be reached while the switch names all five constants.
         */
        public float toNormalized() {
            switch (this) {
                case LEFT_TURN:
                    return -1f;
                case RIGHT_TURN:
                    return 1f;
                case SLIGHTLY_LEFT:
                case SLIGHTLY_RIGHT:
                case NO_TURN:
                    return 0f;
                default:
                    throw new IllegalStateException();
            }
        }

        /**
         * Slight turns count as full turns in this mapping, so SLIGHTLY_LEFT gives -1 like
         * LEFT_TURN, and SLIGHTLY_RIGHT gives 1 like RIGHT_TURN.
         */
        public float toNormalizedWithSlightTurns() {
            switch (this) {
                case LEFT_TURN:
                case SLIGHTLY_LEFT:
                    return -1f;
                case RIGHT_TURN:
                case SLIGHTLY_RIGHT:
                    return 1f;
                case NO_TURN:
                    return 0f;
                default:
                    throw new IllegalStateException();
            }
        }
    }
}
