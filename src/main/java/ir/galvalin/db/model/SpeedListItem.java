/*
 * One speed reading at a nanosecond timestamp; create stores both values as given, and instances
 * compare by value.
 */
package ir.galvalin.db.model;

import androidx.annotation.NonNull;

public abstract class SpeedListItem {
    @NonNull
    public static SpeedListItem create(long timestampNanos, double speed) {
        return new AutoValue_SpeedListItem(timestampNanos, speed);
    }

    public abstract long timestampNanos();
    public abstract double speed();
}
