package ir.galvalin.module.routetracker.noplatform.math;

/**
 * Removes a bias from float or double vectors, either in place or into a separate output.
 */
public interface IUnbiaser
{
    /**
     * True while too little data has been collected to estimate the bias.
     */
    boolean needMoreData();

    void subtractBias(float[] subject);
    void subtractBias(float[] subject, float[] unbiasedOutput);

    void subtractBias(double[] subject);
    void subtractBias(double[] subject, double[] unbiasedOutput);
}
