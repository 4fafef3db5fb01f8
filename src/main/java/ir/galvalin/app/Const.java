/*
 * Holds app-wide numeric constants, the pair of location permissions and the size of the Picasso
 * disk cache.
 */
package ir.galvalin.app;

import android.Manifest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Const {
    /**
     * Index of the highest non-sign bit of a Java int: bits 0 to 30 carry the value, and bit 31 is
     * the sign.
     */
    public static final int MAX_INTEGER_NON_SIGN_BIT_INDEX = 30;
    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final int DEFAULT_COUNT = 10;
    public static final int DOUBLE_DEFAULT_COUNT = 20;
    public static final int WRONG_POSITION = -10;
    public static final int PHOTO_COUNT = 21;

    /**
     * Both operands are cast, so the division is floating point and gives about 0.6167. Integer
     * division would give 0.
     */
    public static final double COVER_RATIO = (double) 37 / (double) 60;


    /**
     * Unmodifiable list, with coarse location first and fine location second.
     */
    public static final List<String> LOCATION_PERMISSIONS =
                    Collections.unmodifiableList(
                            Arrays.asList(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                    );

    public static String[] getLocationPermissions() {
        // Passing new String[0] makes toArray allocate a fresh array on each call, for APIs that
        // expect String[].
        return LOCATION_PERMISSIONS.toArray(new String[0]);
    }
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, which still fits in an int.
     */
    public static final int PICASSO_DISK_CACHE_SIZE = 100 * 1024 * 1024;
}
