/*
 * Caches an orientation matrix and the last gravity vector. Whenever either one actually changes,
 * it recomputes a combined matrix: the orientation followed by an X-axis rotation by minus the
 * arcsine of the gravity direction's Z component. The transform and subtract methods only read
 * these cached arrays, so they reflect whichever of resetOrientation or setGravity ran last.
 */
package ir.galvalin.module.routetracker.noplatform.math;

import java.util.Arrays;

/**
 * Transforms vectors with a given orientation matrix, or with that orientation combined with
 * an X-axis rotation derived from the last gravity vector set by {@link #setGravity(float[])}.
 */
public final class GravityOrienter implements IGravityOrienter
{
    private final float[] orientationMatrix;
    private double gravityMagnitude;
    private final float[] gravityRaw;
    private final float[] rawGravityDirection;
    private final float[] gravityIsDown;
    private boolean _initialized;

    private final float[] rawGravityRotationMatrix;

    public GravityOrienter(float[] orientationMatrix)
    {
        this.orientationMatrix = new float[9];
        this.gravityRaw = new float[3];
        this.rawGravityDirection = new float[3];
        this.rawGravityRotationMatrix = new float[9];
        // Holds a 3x3 matrix, so it has nine elements.
        this.gravityIsDown = new float[9];
        // Stays NaN until the first setGravity call.
        this.gravityMagnitude = Double.NaN;
        this._initialized = false;

        VectorUtils.copy(orientationMatrix,  this.orientationMatrix);
    }

    public void resetOrientation(float[] orientation)
    {
        // Skipping identical input avoids recomputing the combined matrix.
        if(!Arrays.equals(orientation, orientationMatrix))
        {
            VectorUtils.copy(orientation, this.orientationMatrix);
            calculate();
        }
    }

    public void setGravity(float[] gravity)
    {
        if(Arrays.equals(gravity, gravityRaw))
            return;
        VectorUtils.copy(gravity, gravityRaw);
        gravityMagnitude = VectorUtils.magnitude(gravityRaw);
        calculate();
    }

    private void calculate()
    {
        // direction of the gravity vector in the oriented frame
        MatrixUtils.transformVectorWithRotational(orientationMatrix, gravityRaw, rawGravityDirection);
        VectorUtils.normalize(rawGravityDirection);

        // For example, a normalized Z component of 0.5 gives asin(0.5) = pi/6, so the rotation
        // angle is -pi/6.
        float alphaY = (float) -Math.asin(rawGravityDirection[2]);
        MatrixUtils.fillWithXRotation(rawGravityRotationMatrix, alphaY);
        // Order matters here: the X rotation is the left factor, so for any vector it is applied
        // after the orientation.
        MatrixUtils.multiplyRotational(rawGravityRotationMatrix, orientationMatrix, gravityIsDown);

        _initialized = true;
    }

    public boolean isInitialized()
    {
        return _initialized;
    }

    @Override
    public float[] getOrientation()
    {
        // Returns the internal array itself, so writing into it changes later transforms without
        // triggering calculate.
        return orientationMatrix;
    }

    @Override
    public void transformWithOrientation(float[] data, float[] out)
    {
        MatrixUtils.transformVectorWithRotational(orientationMatrix, data, out);
    }

    @Override
    public void transformWithGravity(float[] data, float[] out)
    {
        MatrixUtils.transformVectorWithRotational(gravityIsDown, data, out);
    }

    /** out = data - raw gravity*/
    @Override
    public void subtractGravity(float[] data, float[] out)
    {
        VectorUtils.copy(data, out);
        VectorUtils.sub(gravityRaw, out);
    }

    @Override
    public double getRotationOverZ()
    {
        // Before any calculate has run, the direction is all zeros and this returns zero.
        return -Math.asin(rawGravityDirection[0]);
    }

    @Override
    public double getGravityMagnitude()
    {
        return gravityMagnitude;
    }
}
