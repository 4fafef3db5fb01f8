/*
 * Learns, for each sensor type, the average gap between the elapsed-realtime clock on arrival and
 * the event's own timestamp. Only the first 100 events of each type are used, after which the
 * estimate stays fixed. add must be called for a type before getDiff gives a real value.
 */
package ir.galvalin.module.routetracker.preprocessing;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import ir.galvalin.module.routetracker.noplatform.math.stream.StreamAverageCalculator;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;

import java.util.Map;

public final class TimestampPreprocessor {
    private final static int EVENT_COUNT_TO_AVERAGE = 100;
    private final Map<SimpleSensorType, TimingState> timings = new ArrayMap<>();

    void add(SimpleSensorType type, long timestamp) {
        TimingState state = timings.get(type);
        if (state == null) {
            state = new TimingState();
            timings.put(type, state);
        }
        // After 100 samples for a type, later events no longer change that type's estimate.
        if (state.eventCount >= EVENT_COUNT_TO_AVERAGE) return;
        long processingDelay =
                SystemClock.elapsedRealtimeNanos() - timestamp;
        state.averager.add(processingDelay);
        state.eventCount++;
    }

    long getDiff(SimpleSensorType type) {
        TimingState state = timings.get(type);
        if (state == null) {
            // Types never seen by add get Long.MAX_VALUE.
            return Long.MAX_VALUE;
        }
        return state.get();
    }

    private static final class TimingState {
        int eventCount = 0;
        private final StreamAverageCalculator averager =
                new StreamAverageCalculator();

        long get() {
            // Rounds the averager's value to whole nanoseconds.
            return Math.round(averager.getPrimitive());
        }
    }
}
