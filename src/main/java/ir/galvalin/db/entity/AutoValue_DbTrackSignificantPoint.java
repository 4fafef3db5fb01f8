/*
 * Records a significant moment in a track: which track it belongs to, its nanosecond timestamp,
 * the PointReason for it, and whether it divides segments. Objects are immutable and created
 * through DbTrackSignificantPoint.create. pointReason must be non-null. equals and hashCode cover
 * all four fields, so two points with the same track, time, reason and flag are interchangeable.
 */
package ir.galvalin.db.entity;

import ir.galvalin.tracking.entity.PointReason;

final class AutoValue_DbTrackSignificantPoint extends DbTrackSignificantPoint {

  private final long trackId;
  private final long timestampNanos;
  private final PointReason pointReason;
  private final boolean isDividingSegments;

  AutoValue_DbTrackSignificantPoint(
      long trackId,
      long timestampNanos,
      PointReason pointReason,
      boolean isDividingSegments) {
    this.trackId = trackId;
    this.timestampNanos = timestampNanos;
    // Rejects null here, so equals and hashCode can call pointReason's methods directly.
    if (pointReason == null) {
      throw new NullPointerException("Null pointReason");
    }
    this.pointReason = pointReason;
    this.isDividingSegments = isDividingSegments;
  }

  @Override
  public long trackId() {
    return trackId;
  }

  @Override
  public long timestampNanos() {
    return timestampNanos;
  }

  @Override
  public PointReason pointReason() {
    return pointReason;
  }

  @Override
  public boolean isDividingSegments() {
    return isDividingSegments;
  }

  @Override
  public String toString() {
    return "DbTrackSignificantPoint{"
        + "trackId=" + trackId + ", "
        + "timestampNanos=" + timestampNanos + ", "
        + "pointReason=" + pointReason + ", "
        + "isDividingSegments=" + isDividingSegments
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DbTrackSignificantPoint) {
      DbTrackSignificantPoint that = (DbTrackSignificantPoint) o;
      // Compares pointReason with equals rather than ==, so the result depends on PointReason's
      // own equals.
      return this.trackId == that.trackId()
          && this.timestampNanos == that.timestampNanos()
          && this.pointReason.equals(that.pointReason())
          && this.isDividingSegments == that.isDividingSegments();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) (trackId ^ (trackId >>> 32));
    h$ *= 1000003;
    h$ ^= (int) (timestampNanos ^ (timestampNanos >>> 32));
    h$ *= 1000003;
    h$ ^= pointReason.hashCode();
    h$ *= 1000003;
    // A boolean contributes 1231 or 1237, the same values Boolean.hashCode uses.
    h$ ^= isDividingSegments ? 1231 : 1237;
    return h$;
  }

}
