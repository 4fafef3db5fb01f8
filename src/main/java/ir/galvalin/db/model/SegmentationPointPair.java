/*
 * Pair of start and end significant points; create throws NullPointerException if either point is
 * null, including the end, whose accessor carries no annotation.
 */
package ir.galvalin.db.model;

import androidx.annotation.NonNull;

import ir.galvalin.db.entity.DbTrackSignificantPoint;

public abstract class SegmentationPointPair {

    public static SegmentationPointPair create(DbTrackSignificantPoint start, DbTrackSignificantPoint end) {
        return new AutoValue_SegmentationPointPair(start, end);
    }
    @NonNull
    public abstract DbTrackSignificantPoint start();

    public abstract DbTrackSignificantPoint end();
}
