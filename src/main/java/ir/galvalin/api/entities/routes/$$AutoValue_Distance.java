/*
 * Holds an immutable pair of integers, distance and duration, either of which may be null, with
 * value-based equality, hashing and a string form.
 */
package ir.galvalin.api.entities.routes;

abstract class $$AutoValue_Distance extends Distance {

  private final Integer distance;

  private final Integer duration;

  $$AutoValue_Distance(
      Integer distance,
      Integer duration) {
    this.distance = distance;
    this.duration = duration;
  }

  @Override
  public Integer distance() {
    return distance;
  }

  @Override
  public Integer duration() {
    return duration;
  }

  @Override
  public String toString() {
    return "Distance{"
        + "distance=" + distance + ", "
        + "duration=" + duration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Distance) {
      Distance that = (Distance) o;
      // Two nulls count as equal, and a null never equals a present value, so an instance with
      // both fields null only matches another such instance.
      return (this.distance == null ? that.distance() == null : this.distance.equals(that.distance()))
           && (this.duration == null ? that.duration() == null : this.duration.equals(that.duration()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null field mixes in 0, in line with how equals treats null.
    h$ ^= (distance == null) ? 0 : this.distance.hashCode();
    h$ *= 1000003;
    h$ ^= (duration == null) ? 0 : this.duration.hashCode();
    return h$;
  }

}
