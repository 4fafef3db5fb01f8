package ir.galvalin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Waiting in tests: requests run on Rx io threads and their answers come back on the main looper.
 * A step sleeps 50 ms and runs the main looper, its clock moving on by as much.
 */
public final class Wait {

    /** Steps (at most 100) until the condition holds; fails when it never does. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** Steps (at most 100) until the value is there, and returns it; fails when it never comes. */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; ; i++) {
            T result = value.get();
            if (result != null) return result;
            if (i == 100) throw new AssertionError("condition not reached");
            idle(1);
        }
    }

    public static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private Wait() {
    }
}
