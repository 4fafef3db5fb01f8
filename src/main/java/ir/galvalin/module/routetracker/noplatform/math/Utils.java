package ir.galvalin.module.routetracker.noplatform.math;

/**
 * Utility functions.
 */
public final class Utils
{
    /**
     * Combines two values as a * b / (a + b), rounded to the nearest integer.
     *
     * @param firstDelay  the first value
     * @param secondDelay the second value
     * @return the combined value
     */
    public static int getDelayForRateSum(final int firstDelay, final int secondDelay)
    {
        // Products are taken in double so large ints cannot overflow. Example: 10 and 40 give 400
        // / 50 = 8. Two zeros give NaN, which rounds to 0.
        return (int) Math.round((double) firstDelay * secondDelay
                / ((double) firstDelay + secondDelay));
    }

    /**
     * Divides the delay by the given value, rounding up.
     *
     * @param safety        the divisor; zero yields {@link Integer#MAX_VALUE}
     * @param sensorDelayNs the delay in nanoseconds
     * @return the quotient, clamped to the int range
     */
    public static int delayToRate(final int safety, final long sensorDelayNs)
    {
        // Rounds up, e.g. 1_000_000 / 3 = 333333.33 gives 333334.
        return safety == 0 ? Integer.MAX_VALUE : roundToInt(Math.ceil((double) sensorDelayNs / safety));
    }

    private static int roundToInt(final double value)
    {
        final int i = (int) Math.round(value);
        // Math.round returns a long, and a plain int cast would wrap. Limits are checked on the
        // double, so 3e9 gives Integer.MAX_VALUE.
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (value < Integer.MIN_VALUE ? Integer.MIN_VALUE : i);
    }

    /**
     * Calculate the interpolation buffer capacity.
     *
     * @param sensorRateHint         a rough estimate of the sensor rate
     * @param recyclerPoolSize       the upper bound for the capacity
     * @param interpolationDelayNans the interpolation delay in nanoseconds
     * @return the interpolation buffer to set as capacity
     */
    public static int getSensorBufferSize(final int sensorRateHint, final int recyclerPoolSize,
            final long interpolationDelayNans)
    {
        // A zero rate hint gives MAX_VALUE, which is then capped at recyclerPoolSize. Example:
        // 100_000_000 / 20_000_000 gives 5.
        return clamp(Utils.delayToRate(sensorRateHint, interpolationDelayNans), 0, recyclerPoolSize);
    }

    /**
     * min is tested first, so min must not exceed max.
     */
    public static int clamp(final int value, final int min, final int max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * Verify that the vector length is valid.
     *
     * @param vector the vector
     */
    public static void checkLength(final double[] vector)
    {
        // Vectors are x, y, z unless a length is given.
        Utils.checkLength(vector, 3);
    }

    /**
     * Verify that the vector length is valid.
     *
     * @param vector the vector
     */
    public static void checkLength(final float[] vector)
    {
        Utils.checkLength(vector, 3);
    }

    /**
     * Verify that the vector length is valid.
     *
     * @param vector         the vector
     * @param expectedLength the expected vector length
     */
    public static void checkLength(final double[] vector, final int expectedLength)
    {
        if (vector.length != expectedLength)
        {
            throw new IllegalArgumentException("vector length is not " + expectedLength);
        }
    }

    /**
     * Verify that the vector length is valid.
     *
     * @param vector         the vector
     * @param expectedLength the expected vector length
     */
    public static void checkLength(final float[] vector, final int expectedLength)
    {
        if (vector.length != expectedLength)
        {
            throw new IllegalArgumentException("vector length is not " + expectedLength);
        }
    }

    public static void checkLengthIsEqual(final float[] l, final float[] r)
    {
        Utils.checkLengthIsEqualImpl(l.length, r.length);
    }

    public static void checkLengthIsEqual(final float[] l, final double[] r)
    {
        Utils.checkLengthIsEqualImpl(l.length, r.length);
    }

    public static void checkLengthIsEqual(final double[] l, final float[] r)
    {
        Utils.checkLengthIsEqualImpl(l.length, r.length);
    }

    public static void checkLengthIsEqual(final double[] l, final double[] r)
    {
        Utils.checkLengthIsEqualImpl(l.length, r.length);
    }

    private static void checkLengthIsEqualImpl(final int lLen, final int rLen)
    {
        if (lLen != rLen)
        {
            throw new IllegalArgumentException("array length differs: l is " + lLen + " and r is "
                    + rLen);
        }
    }

    public static void checkArgumentFinite(final double argument, final String name)
    {
        // Both flags are reported so the message shows which check failed.
        final boolean isNan = Double.isNaN(argument);
        final boolean isInfinite = Double.isInfinite(argument);

        if (isNan || isInfinite)
        {
            throw new IllegalArgumentException("" + name + "(isNan: " + isNan + ", isInfinite: " + isInfinite + ")");
        }
    }

    public static boolean isFinite(final float scalar)
    {
        // NaN and both infinities count as not finite.
        return !Float.isNaN(scalar) && !Float.isInfinite(scalar);
    }

    /**
     * The time in seconds corresponding to the specified interval.
     *
     * @param intervalNanos the interval in nanoseconds
     * @return the interval in seconds
     */
    public static double nanosToSeconds(final long intervalNanos)
    {
        // Example: 1_500_000_000 ns gives 1.5 s.
        return (double) intervalNanos * 1e-9;
    }

    public static float toFloatWithMinAsZero(final double value)
    {
        // Double.MIN_VALUE is the smallest positive double, not the most negative one. Only that
        // exact value is mapped to zero.
        return value == Double.MIN_VALUE ? 0.0f : (float) value;
    }

    public static float clamp(final float value, final float minBound, final float maxBound)
    {
        // NaN fails both comparisons and is returned unchanged.
        return value < minBound ? minBound
                : value > maxBound ? maxBound : value;
    }
}
