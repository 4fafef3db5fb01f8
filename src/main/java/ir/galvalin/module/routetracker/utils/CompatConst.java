package ir.galvalin.module.routetracker.utils;

import android.os.Build;

/**
 * Each flag is fixed once when the class loads. It is true when the running API level is at least
 * the named version.
 */
public final class CompatConst {

    public static final boolean HAS_NOTIFICATION_CHANNELS;

    public static final boolean HAS_DYNAMIC_SENSORS;

    public static final boolean CAN_USE_FOREGROUND_SERVICE_TYPE;

    private static boolean check(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    static {
        HAS_NOTIFICATION_CHANNELS = check(Build.VERSION_CODES.O);
        HAS_DYNAMIC_SENSORS = check(Build.VERSION_CODES.N);
        CAN_USE_FOREGROUND_SERVICE_TYPE = check(Build.VERSION_CODES.Q);
    }
}
