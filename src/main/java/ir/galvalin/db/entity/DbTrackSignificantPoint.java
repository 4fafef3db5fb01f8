/*
 * A significant point of a track, with its reason and a flag for whether it divides segments.
 */
package ir.galvalin.db.entity;

import ir.galvalin.tracking.entity.PointReason;

public abstract class DbTrackSignificantPoint {
  /**
   * A null pointReason throws NullPointerException when the object is constructed.
   */
  public static DbTrackSignificantPoint create(long trackId, long timestampNanos,
                                               PointReason pointReason,
                                               boolean isDividingSegments) {
    return new AutoValue_DbTrackSignificantPoint(trackId, timestampNanos, pointReason,
                                                 isDividingSegments);
  }

  public abstract boolean isDividingSegments();

  public abstract PointReason pointReason();

  public abstract long timestampNanos();

  public abstract long trackId();

}
