/*
 * Static float conversions between metres, kilometres, hours, seconds and the matching speeds,
 * with int variants that round to the nearest whole.
 */
package ir.galvalin.routes.utils;

public final class UnitUtils {

    private UnitUtils() {
    }

    public static int mpsToKmphInt(float mps) {
        return Math.round(mpsToKmph(mps));
    }

    public static int mToKmInt(float m) {
        return Math.round(mToKm(m));
    }

    public static float hoursToSeconds(float hours) {
        return hours * 3600;
    }

    public static float kmphToMps(float kmph) {
        return kmph / 3600.f * 1000.f;
    }

    public static float mToKm(float m) {
        return m / 1000.f;
    }

    /**
     * 1 m/s is 3600 m per hour, or 3.6 km/h, so 10 m/s gives 36.
     */
    public static float mpsToKmph(float mps) {
        return mps * 3600.f / 1000.f;
    }
}
