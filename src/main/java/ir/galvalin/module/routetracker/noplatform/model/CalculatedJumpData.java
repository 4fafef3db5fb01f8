package ir.galvalin.module.routetracker.noplatform.model;

/**
 * This data class expresses jump-related information.
 */
public abstract class CalculatedJumpData implements ISensorData.IUnmodifiableSensorData {

    /**
     * The three Jump arguments share one type, so highestJump, longestJump and averageJump must be
     * passed in this order.
     */
    public static CalculatedJumpData create(Jump highestJump, Jump longestJump, Jump averageJump, long jumpCount, long timestampNanos) {
        return new AutoValue_CalculatedJumpData(highestJump, longestJump, averageJump, jumpCount, timestampNanos);
    }

    @Override
    public abstract long timestampNanos();

    /**
     * @return total number of jumps.
     */
    public abstract long jumpCount();

    /**
     * @return average jump.
     */
    public abstract Jump averageJump();

    /**
     * @return highest jump based on jump height.
     */
    public abstract Jump highestJump();

    /**
     * @return longest jump.
     */
    public abstract Jump longestJump();

    @Override
    public ISensorData.IUnmodifiableSensorData toUnmodifiableSensorData() {
        return IUnmodifiableSensorDataDefaults.defaultToUnmodifiableSensorData(this);
    }

    @Override
    public ISensorData toUnmodifiableInstance() {
        return IUnmodifiableSensorDataDefaults.defaultToUnmodifiableInstance(this);
    }

    /**
     * This class is data class that holds information for a single jump.
     */
    public abstract static class Jump {

        /**
         * Created once during class initialization with zero duration, height and length and
         * timestamp -1; empty() hands out this same instance every time.
         */
        private static final Jump EMPTY = create(0d, 0d, 0d, -1);

        public static Jump create(double height, double length, double duration, long timestampNanos) {
            return new AutoValue_CalculatedJumpData_Jump(height, length, duration, timestampNanos);
        }

        public static Jump empty() {
            return EMPTY;
        }

        /**
         * @return duration of jump.
         */
        public abstract double duration();

        /**
         * @return height of jump.
         */
        public abstract double height();

        /**
         * @return horizontal length of jump.
         */
        public abstract double length();

        /**
         * Each jump keeps its own time stamp, separate from the timestamp of the enclosing
         * CalculatedJumpData.
         */
        public abstract long timestampNanos();

    }

}
