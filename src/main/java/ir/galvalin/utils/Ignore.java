package ir.galvalin.utils;

/**
 * Passing a result to it() marks its discard as intentional.
 */
public final class Ignore {
    public static void it() {
        // does nothing, use to ignore a method's result
    }

    public static <T> void it(T arg) {
        // does nothing, use to ignore a method's result
    }
}
