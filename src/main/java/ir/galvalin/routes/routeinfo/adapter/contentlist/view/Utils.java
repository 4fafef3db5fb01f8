/*
 * Turns nullable numbers into primitives for formatting, with null becoming zero; the Float-to-int
 * overload rounds, so 2.6 becomes 3.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

public final class Utils {
    public static int toIntOrZero(Integer value) {
        return value == null ? 0 : value;
    }

    public static int toIntOrZero(Float value) {
        float valueF = value == null ? 0f : value;
        return Math.round(valueF);
    }

    public static float toFloatOrZero(Float value) {
        return value == null ? 0f : value;
    }
}
