/*
 * Immutable value made of a start point, an end point and a list of locations, with all three
 * required and non-null. The Builder's setters reject null at once, and build reports any property
 * that was never set. toBuilder seeds a Builder with an instance's values. equals and hashCode
 * depend on all three, including the contents of the list.
 */
package ir.galvalin.tracking.entity;

import java.util.List;

final class AutoValue_TrackSegment extends TrackSegment {

  private final TrackSignificantPoint startPoint;

  private final TrackSignificantPoint endPoint;

  /**
   * Stored by the reference it was given. Later changes to that list show through locations() and
   * change the results of equals and hashCode.
   */
  private final List<TrackLocation> locations;

  private AutoValue_TrackSegment(
      TrackSignificantPoint startPoint,
      TrackSignificantPoint endPoint,
      List<TrackLocation> locations) {
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.locations = locations;
  }

  @Override
  public TrackSignificantPoint startPoint() {
    return startPoint;
  }

  @Override
  public TrackSignificantPoint endPoint() {
    return endPoint;
  }

  @Override
  public List<TrackLocation> locations() {
    return locations;
  }

  @Override
  public String toString() {
    return "TrackSegment{"
        + "startPoint=" + startPoint + ", "
        + "endPoint=" + endPoint + ", "
        + "locations=" + locations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackSegment) {
      TrackSegment that = (TrackSegment) o;
      // No null checks are needed because the Builder guarantees all three fields. List equality
      // compares the elements one by one, in order.
      return (this.startPoint.equals(that.startPoint()))
          && (this.endPoint.equals(that.endPoint()))
          && (this.locations.equals(that.locations()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= startPoint.hashCode();
    h$ *= 1000003;
    h$ ^= endPoint.hashCode();
    h$ *= 1000003;
    // Uses List.hashCode, so two lists with the same elements in the same order contribute the
    // same value.
    h$ ^= locations.hashCode();
    return h$;
  }

  @Override
  public TrackSegment.Builder toBuilder() {
    return new AutoValue_TrackSegment.Builder(this);
  }

  static final class Builder extends TrackSegment.Builder {
    private TrackSignificantPoint startPoint;
    private TrackSignificantPoint endPoint;
    private List<TrackLocation> locations;
    Builder() {
    }
    /**
     * Copies references, including the list itself, so the new Builder and the source share one
     * list.
     */
    private Builder(TrackSegment source) {
      this.startPoint = source.startPoint();
      this.endPoint = source.endPoint();
      this.locations = source.locations();
    }
    @Override
    public TrackSegment.Builder setStartPoint(TrackSignificantPoint startPoint) {
      if (startPoint == null) {
        throw new NullPointerException("Null startPoint");
      }
      this.startPoint = startPoint;
      return this;
    }
    @Override
    public TrackSegment.Builder setEndPoint(TrackSignificantPoint endPoint) {
      if (endPoint == null) {
        throw new NullPointerException("Null endPoint");
      }
      this.endPoint = endPoint;
      return this;
    }
    /**
     * Rejects null when it is passed, but an empty list is accepted.
     */
    @Override
    public TrackSegment.Builder setLocations(List<TrackLocation> locations) {
      if (locations == null) {
        throw new NullPointerException("Null locations");
      }
      this.locations = locations;
      return this;
    }
    @Override
    public TrackSegment build() {
      // For example, a Builder with only startPoint set fails with "Missing required properties:
      // endPoint locations".
      String missing = "";
      if (this.startPoint == null) {
        missing += " startPoint";
      }
      if (this.endPoint == null) {
        missing += " endPoint";
      }
      if (this.locations == null) {
        missing += " locations";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TrackSegment(
          this.startPoint,
          this.endPoint,
          this.locations);
    }
  }

}
