/*
 * One immutable speed sample: a nanosecond timestamp and a speed, compared by value.
 */
package ir.galvalin.tracking.entity;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TrackSpeedItem {

    public abstract long timestampNanos();

    public abstract double speed();

    public static TrackSpeedItem create(long timestampNanos, double speed) {
        return new AutoValue_TrackSpeedItem(timestampNanos, speed);
    }

}
