/*
 * Start timestamp of a part with an optional end timestamp; create accepts a null end, and
 * partEndTimestamp returns it unchanged.
 */
package ir.galvalin.db.model;

import androidx.annotation.Nullable;

public abstract class PartStartAndEnd {
    public static PartStartAndEnd create(long partStartTimestamp, @Nullable Long partEndTimestamp) {
        return new AutoValue_PartStartAndEnd(partStartTimestamp, partEndTimestamp);
    }
    public abstract long partStartTimestamp();
    @Nullable
    public abstract Long partEndTimestamp();
}
