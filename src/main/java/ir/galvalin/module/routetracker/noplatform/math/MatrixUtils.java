/*
 * Fixed-size 3x3 matrix helpers on row-major float arrays of nine elements. They apply a matrix to
 * a three-element vector, build a rotation about the X axis and multiply two matrices, always
 * writing into caller-supplied output arrays without allocating.
 */
package ir.galvalin.module.routetracker.noplatform.math;

@SuppressWarnings("WeakerAccess")
public final class MatrixUtils
{
    /** Multiplies a 3x3 row-major matrix (length 9) by a vector of length 3.
     */
    public static void transformVectorWithRotational(float[] rotationMatrix, float[] in, float[] out)
    {
        Utils.checkLength(rotationMatrix, 9);
        Utils.checkLength(in);
        Utils.checkLength(out);
        // Each output element is the dot product of a matrix row with the input. Because out[0] is
        // written before in is read for out[1], passing the same array as in and out gives wrong
        // results.
        out[0] = rotationMatrix[0] * in[0] + rotationMatrix[1] * in[1] + rotationMatrix[2] * in[2];
        out[1] = rotationMatrix[3] * in[0] + rotationMatrix[4] * in[1] + rotationMatrix[5] * in[2];
        out[2] = rotationMatrix[6] * in[0] + rotationMatrix[7] * in[1] + rotationMatrix[8] * in[2];
    }

    /** Suppose R is a rotation matrix around the X axis with theta. Then:
     * [1                       0                     0
     * 0                     cos(theta)              -sin(theta)
     * 0                     sin(theta)            cos(theta)  ]
     *
     */
    public static void fillWithXRotation(float[] rotationMatrix, double alpha)
    {
        Utils.checkLength(rotationMatrix, 9);
        float sin = (float) Math.sin(alpha);
        float cos = (float) Math.cos(alpha);
        // With alpha = pi/2, sin is 1 and cos is 0, so the rows become 1 0 0, 0 0 -1 and 0 1 0.
        rotationMatrix[0] = 1;
        rotationMatrix[1] = 0;
        rotationMatrix[2] = 0;
        rotationMatrix[3] = 0;
        rotationMatrix[4] = cos;
        rotationMatrix[5] = -sin;
        rotationMatrix[6] = 0;
        rotationMatrix[7] = sin;
        rotationMatrix[8] = cos;
    }

    /**
     * A simplified version of matrix multiplication. Only supports 3x3 matrices.
     */
    public static void multiplyRotational(float[] inL, float[] inR, float[] out)
    {
        Utils.checkLength(inL, 9);
        Utils.checkLength(inR, 9);
        Utils.checkLength(out, 9);

        // Element out[3i+j] is the sum over k of inL[3i+k] * inR[3k+j]. out must be a separate
        // array from both inputs, for the same overwrite reason as in the vector transform.
        out[0] = inL[0] * inR[0] + inL[1] * inR[3] + inL[2] * inR[6];
        out[1] = inL[0] * inR[1] + inL[1] * inR[4] + inL[2] * inR[7];
        out[2] = inL[0] * inR[2] + inL[1] * inR[5] + inL[2] * inR[8];
        out[3] = inL[3] * inR[0] + inL[4] * inR[3] + inL[5] * inR[6];
        out[4] = inL[3] * inR[1] + inL[4] * inR[4] + inL[5] * inR[7];
        out[5] = inL[3] * inR[2] + inL[4] * inR[5] + inL[5] * inR[8];
        out[6] = inL[6] * inR[0] + inL[7] * inR[3] + inL[8] * inR[6];
        out[7] = inL[6] * inR[1] + inL[7] * inR[4] + inL[8] * inR[7];
        out[8] = inL[6] * inR[2] + inL[7] * inR[5] + inL[8] * inR[8];
    }
}
