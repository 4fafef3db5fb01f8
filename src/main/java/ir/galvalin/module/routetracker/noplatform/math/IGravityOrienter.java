package ir.galvalin.module.routetracker.noplatform.math;

public interface IGravityOrienter
{
    /**
     * The returned array may be the implementation's own state.
     */
    float[] getOrientation();
    /**
     * Rotation angle over the Z axis, derived from the X component of the gravity direction in the oriented frame.
     */
    double getRotationOverZ();

    /** Writes <code>data</code> minus the raw gravity vector into <code>out</code>.*/
    void subtractGravity(float[] data, float[] out);

    /**
     * Applies the orientation combined with the gravity-derived rotation.
     */
    void transformWithGravity(float[] data, float[] out);

    void transformWithOrientation(float[] data, float[] out);

    /**
     * @return magnitude of the last gravity vector, based on sqrt(sum pow2) method
     */
    double getGravityMagnitude();

}
