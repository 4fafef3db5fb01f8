/*
 * Immutable TrackSignificantPoint value with a builder that creates it or copies it. A point
 * carries its track ID, nanosecond timestamp, non-null reason, segment-dividing flag and an
 * optional Ext. build() checks that the four required values were set and then hands them to the
 * private constructor. toBuilder() seeds a new builder from an existing point so single values can
 * change without touching the original.
 */
package ir.galvalin.tracking.entity;

import androidx.annotation.Nullable;

final class AutoValue_TrackSignificantPoint extends TrackSignificantPoint {

  private final long trackId;

  private final long timestampNanos;

  private final PointReason pointReason;

  private final boolean isDividingSegments;

  private final TrackSignificantPoint.Ext ext;

  private AutoValue_TrackSignificantPoint(
      long trackId,
      long timestampNanos,
      PointReason pointReason,
      boolean isDividingSegments,
      @Nullable TrackSignificantPoint.Ext ext) {
    this.trackId = trackId;
    this.timestampNanos = timestampNanos;
    this.pointReason = pointReason;
    this.isDividingSegments = isDividingSegments;
    // ext may be null; equals, hashCode and toString all handle that case.
    this.ext = ext;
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

  @Nullable
  @Override
  public TrackSignificantPoint.Ext ext() {
    return ext;
  }

  @Override
  public String toString() {
    return "TrackSignificantPoint{"
        + "trackId=" + trackId + ", "
        + "timestampNanos=" + timestampNanos + ", "
        + "pointReason=" + pointReason + ", "
        + "isDividingSegments=" + isDividingSegments + ", "
        + "ext=" + ext
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through accessors, so any TrackSignificantPoint with the same values counts as
    // equal; pointReason is never null here because the builder rejects null.
    if (o instanceof TrackSignificantPoint) {
      TrackSignificantPoint that = (TrackSignificantPoint) o;
      return (this.trackId == that.trackId())
          && (this.timestampNanos == that.timestampNanos())
          && (this.pointReason.equals(that.pointReason()))
          && (this.isDividingSegments == that.isDividingSegments())
          && (this.ext == null ? that.ext() == null : this.ext.equals(that.ext()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    long h$ = 1L;
    h$ *= 1000003;
    h$ ^= ((trackId >>> 32) ^ trackId);
    h$ *= 1000003;
    h$ ^= ((timestampNanos >>> 32) ^ timestampNanos);
    h$ *= 1000003;
    h$ ^= pointReason.hashCode();
    h$ *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= isDividingSegments ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (ext == null) ? 0 : ext.hashCode();
    return (int) h$;
  }

  @Override
  public TrackSignificantPoint.Builder toBuilder() {
    return new AutoValue_TrackSignificantPoint.Builder(this);
  }

  /**
   * Fields are boxed so that null marks a property not yet set; build() relies on this to report
   * missing values.
   */
  static final class Builder extends TrackSignificantPoint.Builder {
    private Long trackId;
    private Long timestampNanos;
    private PointReason pointReason;
    private Boolean isDividingSegments;
    private TrackSignificantPoint.Ext ext;
    Builder() {
    }
    /**
     * Copies every value, including a null ext, so build() on an unchanged copy yields an object
     * equal to the source.
     */
    private Builder(TrackSignificantPoint source) {
      this.trackId = source.trackId();
      this.timestampNanos = source.timestampNanos();
      this.pointReason = source.pointReason();
      this.isDividingSegments = source.isDividingSegments();
      this.ext = source.ext();
    }
    @Override
    public TrackSignificantPoint.Builder setTrackId(long trackId) {
      this.trackId = trackId;
      return this;
    }
    @Override
    public TrackSignificantPoint.Builder setTimestampNanos(long timestampNanos) {
      this.timestampNanos = timestampNanos;
      return this;
    }
    @Override
    public TrackSignificantPoint.Builder setPointReason(PointReason pointReason) {
      // Null is rejected at once rather than at build time, so a null reason can never reach the
      // constructor.
      if (pointReason == null) {
        throw new NullPointerException("Null pointReason");
      }
      this.pointReason = pointReason;
      return this;
    }
    @Override
    public TrackSignificantPoint.Builder setIsDividingSegments(boolean isDividingSegments) {
      this.isDividingSegments = isDividingSegments;
      return this;
    }
    @Override
    public TrackSignificantPoint.Builder setExt(TrackSignificantPoint.Ext ext) {
      this.ext = ext;
      return this;
    }
    @Override
    public TrackSignificantPoint build() {
      // Collects the name of each unset required property, each prefixed with a space; with only
      // trackId and pointReason unset the message reads "Missing required properties: trackId
      // pointReason". ext is not checked because it is optional.
      String missing = "";
      if (this.trackId == null) {
        missing += " trackId";
      }
      if (this.timestampNanos == null) {
        missing += " timestampNanos";
      }
      if (this.pointReason == null) {
        missing += " pointReason";
      }
      if (this.isDividingSegments == null) {
        missing += " isDividingSegments";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed values are unboxed here; the checks above guarantee that trackId, timestampNanos
      // and isDividingSegments are not null at this point.
      return new AutoValue_TrackSignificantPoint(
          this.trackId,
          this.timestampNanos,
          this.pointReason,
          this.isDividingSegments,
          this.ext);
    }
  }

}
