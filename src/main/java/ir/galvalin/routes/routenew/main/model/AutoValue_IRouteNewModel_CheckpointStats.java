/*
 * An immutable value holding three ints, distance, duration and point count, behind the abstract
 * CheckpointStats type. Instances come only from the nested Builder, whose build checks that all
 * three were set. equals and hashCode use all three fields. toBuilder copies them into a fresh
 * builder so a changed copy can be derived.
 */
package ir.galvalin.routes.routenew.main.model;

final class AutoValue_IRouteNewModel_CheckpointStats extends IRouteNewModel.CheckpointStats {

  private final int distance;
  private final int duration;
  private final int pointCount;

  private AutoValue_IRouteNewModel_CheckpointStats(
      int distance,
      int duration,
      int pointCount) {
    this.distance = distance;
    this.duration = duration;
    this.pointCount = pointCount;
  }

  @Override
  public int distance() {
    return distance;
  }

  @Override
  public int duration() {
    return duration;
  }

  @Override
  public int pointCount() {
    return pointCount;
  }

  @Override
  public String toString() {
    return "CheckpointStats{"
        + "distance=" + distance + ", "
        + "duration=" + duration + ", "
        + "pointCount=" + pointCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors of any CheckpointStats, so equality does not require this
    // exact class.
    if (o instanceof IRouteNewModel.CheckpointStats) {
      IRouteNewModel.CheckpointStats that = (IRouteNewModel.CheckpointStats) o;
      return (this.distance == that.distance())
           && (this.duration == that.duration())
           && (this.pointCount == that.pointCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and xors in one field, with int overflow wrapping. For
    // distance 5, the first steps give 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= distance;
    h$ *= 1000003;
    h$ ^= duration;
    h$ *= 1000003;
    h$ ^= pointCount;
    return h$;
  }

  @Override
  public IRouteNewModel.CheckpointStats.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends IRouteNewModel.CheckpointStats.Builder {

    /**
     * Boxed so that null marks a property never set; a plain int would default to 0 and hide the
     * omission.
     */
    private Integer distance;
    private Integer duration;
    private Integer pointCount;

    Builder() {
    }

    private Builder(IRouteNewModel.CheckpointStats source) {
      this.distance = source.distance();
      this.duration = source.duration();
      this.pointCount = source.pointCount();
    }

    @Override
    public IRouteNewModel.CheckpointStats.Builder setDistance(int distance) {
      this.distance = distance;
      return this;
    }

    @Override
    public IRouteNewModel.CheckpointStats.Builder setDuration(int duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public IRouteNewModel.CheckpointStats.Builder setPointCount(int pointCount) {
      this.pointCount = pointCount;
      return this;
    }

    @Override
    public IRouteNewModel.CheckpointStats build() {
      // Names of unset properties are gathered so one exception reports them all. For example,
      // with only setDistance called, the message is "Missing required properties: duration
      // pointCount".
      String missing = "";
      if (this.distance == null) {
        missing += " distance";
      }
      if (this.duration == null) {
        missing += " duration";
      }
      if (this.pointCount == null) {
        missing += " pointCount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_IRouteNewModel_CheckpointStats(
          this.distance,
          this.duration,
          this.pointCount);
    }
  }

}
