/*
 * Feature flags computed once, when the class loads, by comparing the running SDK_INT with the API
 * level each feature needs; callers branch on these instead of repeating version checks.
 */
package ir.galvalin.utils;

import android.os.Build;

public final class CompatConst {

    public static final boolean CAN_USE_PENDING_INTENT_IMMUTABLE = check(Build.VERSION_CODES.M);

    public static final boolean HAS_PERMISSIONS = check(Build.VERSION_CODES.M);

    public static final boolean HAS_NOTIFICATION_CHANNELS = check(Build.VERSION_CODES.O);

    public static final boolean CAN_USE_FOREGROUND_SERVICE_TYPE = check(Build.VERSION_CODES.Q);

    public static final boolean CAN_ACCESS_NOTCH_INFO = check(Build.VERSION_CODES.P);

    public static final boolean CAN_GET_BEST_DATE_FORMAT_STRING = check(Build.VERSION_CODES.N);

    public static final boolean CAN_GET_CATEGORY_LOCALE = check(Build.VERSION_CODES.N);

    /**
     * True when the device API level is at least version; for example, level 26 passes the O
     * check.
     */
    private static boolean check(int version) {
        return Build.VERSION.SDK_INT >= version;
    }
}
