/*
 * Turns platform sensor events and locations into pooled SimpleSensorEvents and shifts each
 * timestamp by that sensor type's learned delay. The events are then kept in a timestamp-ordered
 * priority queue. get holds back the earliest event until it is more than 20 ms old, so events
 * that arrive late can still be placed before it. Each returned event has already been released to
 * its pool, so the caller must finish with it before the next add call can reuse it.
 */
package ir.galvalin.module.routetracker.preprocessing;

import android.hardware.SensorEvent;
import android.location.Location;
import android.os.SystemClock;

import androidx.core.util.Pools;

import ir.galvalin.module.routetracker.mapping.SensorEventMapping;
import ir.galvalin.module.routetracker.noplatform.Const;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;

import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Queue;

import timber.log.Timber;

public final class TimestampAndOrderPreprocessor {
    private final static int CAPACITY = 100;
    /**
     * Ensures that events are ordered by real time not system arrival time.
     */
    private final static long REORDER_DURATION_NS = 20 * Const.MSECOND_NS;
    /**
     * CAPACITY is only the initial size here, since the queue grows past 100 entries as needed.
     */
    private final Queue<SimpleSensorEvent> queue = new PriorityQueue<>(
            CAPACITY,
            (t0, t1) -> Long.compare(t0.timestampNanos, t1.timestampNanos)
    );
    /**
     * Each pool holds at most 100 released objects, and releases beyond that are dropped and
     * logged.
     */
    private final Pools.Pool<SimpleSensorEvent> eventPool = new Pools.SimplePool<>(
            CAPACITY
    );
    private final Pools.Pool<double[]> gnssDataPool = new Pools.SimplePool<>(
            CAPACITY
    );
    private final TimestampPreprocessor timestampPreprocessor =
            new TimestampPreprocessor();

    public void addSensorEvent(SensorEvent event) {
        SimpleSensorEvent simpleSensorEvent = acquireEvent();
        SensorEventMapping.fillFromPlatformSensorEvent(simpleSensorEvent, event);
        mangleTimestamp(simpleSensorEvent);
        queue.add(simpleSensorEvent);
    }

    public void addLocation(Location location) {
        SimpleSensorEvent simpleSensorEvent = acquireEvent();
        SensorEventMapping.fillFromLocation(
                simpleSensorEvent,
                gnssDataPool.acquire(),
                location,
                Const.GNSS_MIN_TIME_US
        );
        mangleTimestamp(simpleSensorEvent);
        queue.add(simpleSensorEvent);
    }

    private void mangleTimestamp(SimpleSensorEvent event) {
        timestampPreprocessor.add(event.sensorType(), event.timestampNanos());
        // add runs first, so getDiff always finds state and never returns its Long.MAX_VALUE. For
        // example, if an event stamped 100 ms arrives at 105 ms elapsed realtime and the learned
        // average delay is 5 ms, the stamp becomes 105 ms.
        event.timestampNanos +=
                timestampPreprocessor.getDiff(event.sensorType());
    }

    public SimpleSensorEvent get() {
        return get(true);
    }

    public SimpleSensorEvent get(boolean globalReorder) {
        SimpleSensorEvent event = queue.peek();
        if (event == null) return null;
        long duration =
                SystemClock.elapsedRealtimeNanos() - event.timestampNanos();
        // For example, with the head stamped 990 ms and the clock at 1005 ms, the 15 ms age is at
        // most 20 ms, so null is returned. Passing false drains the queue regardless of age.
        if (globalReorder && duration <= REORDER_DURATION_NS) {
            return null;
        }
        event = Objects.requireNonNull(queue.poll());
        // The event, and for GNSS its double array, go back to their pools while still being
        // returned, so a later acquire may overwrite them.
        releaseEvent(event);
        if (event.sensorType() == SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED) {
            gnssDataPool.release(event.doubleValues());
        }
        return event;
    }

    private SimpleSensorEvent acquireEvent() {
        SimpleSensorEvent event = eventPool.acquire();
        return event == null ? new SimpleSensorEvent() : event;
    }

    private void releaseEvent(SimpleSensorEvent event) {
        if (!eventPool.release(event)) {
            Timber.e("sensor event pool undersized");
        }
    }
}
