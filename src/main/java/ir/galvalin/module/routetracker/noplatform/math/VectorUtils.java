/*
 * Small in-place helpers for three-component vectors and equal-length arrays, in float, double and
 * mixed forms. Every method except scale and the scalar magnitude checks lengths through Utils
 * first, throwing IllegalArgumentException on a mismatch. In the two-array methods that write, the
 * second argument receives the result and the first is left untouched.
 */
package ir.galvalin.module.routetracker.noplatform.math;

/**
 * Data format transformations and common operations with vectors. These are only intended for inner workflow and are
 * simple.
 */
public final class VectorUtils
{
    /**
     * Any length other than 3 is rejected. Example: {3, 4, 0} gives 5.
     */
    public static double magnitude(final float[] vector)
    {
        Utils.checkLength(vector);
        return VectorUtils.magnitude(vector[0], vector[1], vector[2]);
    }

    public static double magnitude(final double[] vector)
    {
        Utils.checkLength(vector);
        return VectorUtils.magnitude(vector[0], vector[1], vector[2]);
    }

    public static double magnitude(final double x, final double y, final double z)
    {
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * A zero vector divides 0 by 0 and fills inOut with NaN; the compound assignment narrows each
     * double quotient back to float.
     */
    public static void normalize(final float[] inOut)
    {
        Utils.checkLength(inOut);
        final double magnitude = magnitude(inOut);
        inOut[0] /= magnitude;
        inOut[1] /= magnitude;
        inOut[2] /= magnitude;
    }

    public static void normalize(final double[] inOut)
    {
        Utils.checkLength(inOut);
        final double magnitude = magnitude(inOut);
        inOut[0] /= magnitude;
        inOut[1] /= magnitude;
        inOut[2] /= magnitude;
    }

    public static void copy(final float[] source, final float[] target)
    {
        Utils.checkLengthIsEqual(source, target);
        System.arraycopy(source, 0, target, 0, source.length);
    }

    public static void copy(final double[] source, final double[] target)
    {
        Utils.checkLengthIsEqual(source, target);
        System.arraycopy(source, 0, target, 0, source.length);
    }

    public static void add(final double[] l, final double[] r)
    {
        Utils.checkLengthIsEqual(l, r);
        for (int i = 0; i < l.length; i++)
        {
            r[i] += l[i];
        }
    }

    public static void add(final float[] l, final double[] r)
    {
        Utils.checkLengthIsEqual(l, r);
        for (int i = 0; i < l.length; i++)
        {
            r[i] += l[i];
        }
    }

    public static void sub(final float[] l, final float[] r)
    {
        Utils.checkLengthIsEqual(l, r);
        for (int i = 0; i < l.length; i++)
        {
            r[i] -= l[i];
        }
    }

    /**
     * Subtracts in double precision and narrows once, so the float target loses precision only at
     * the store.
     */
    public static void sub(final double[] l, final float[] r)
    {
        Utils.checkLengthIsEqual(l, r);
        for (int i = 0; i < l.length; i++)
        {
            r[i] = (float) (r[i] - l[i]);
        }
    }

    public static void sub(final float[] l, final double[] r)
    {
        Utils.checkLengthIsEqual(l, r);
        for (int i = 0; i < l.length; i++)
        {
            r[i] -= l[i];
        }
    }

    public static void sub(final double[] l, final double[] r)
    {
        Utils.checkLengthIsEqual(l, r);
        for (int i = 0; i < l.length; i++)
        {
            r[i] -= l[i];
        }
    }

    /**
     * No length check, so any array length works, including empty.
     */
    public static void scale(final double[] inOut, final double scalar)
    {
        for (int i = 0; i < inOut.length; i++)
        {
            inOut[i] *= scalar;
        }
    }

    /**
     * A zero divisor yields infinities or NaN rather than an exception, since this is
     * floating-point division.
     */
    public static void divide(final double[] input, final float[] output, final double divisor)
    {
        Utils.checkLengthIsEqual(input, output);

        for (int i = 0; i < input.length; i++)
        {
            output[i] = (float) (input[i] / divisor);
        }
    }

    public static double cartesianPointDistance(final double[] l, final double[] r)
    {
        Utils.checkLength(l);
        Utils.checkLength(r);

        final double lX = l[0] - r[0];
        final double lY = l[1] - r[1];
        final double lZ = l[2] - r[2];

        return Math.sqrt(lX * lX + lY * lY + lZ * lZ);
    }

    /**
     * Elevation of the vector above the x-z plane in radians, within [-π/2, π/2]. Example: (3, 4,
     * 0) gives atan(4/3) ≈ 0.927. With x and z both zero the ratio is infinite and the result is
     * ±π/2, or NaN if y is also zero.
     */
    public static double getPitchWithYUp(final double[] gravityDirection)
    {
        Utils.checkLength(gravityDirection);
        return Math.atan(gravityDirection[1] / Math.hypot(gravityDirection[0], gravityDirection[2]));
    }
}
