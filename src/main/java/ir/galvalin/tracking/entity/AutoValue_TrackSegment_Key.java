/*
 * Immutable implementation of TrackSegment.Key holding the start and end point IDs with their
 * nanosecond timestamps. The constructor fixes all four values and the accessors read them back.
 * equals and hashCode use exactly these four fields, so instances work as map or set keys and any
 * two keys with equal fields match.
 */
package ir.galvalin.tracking.entity;

final class AutoValue_TrackSegment_Key extends TrackSegment.Key {

  private final long startPointId;

  private final long startPointTimestampNanos;

  private final long endPointId;

  private final long endPointTimestampNanos;

  AutoValue_TrackSegment_Key(
      long startPointId,
      long startPointTimestampNanos,
      long endPointId,
      long endPointTimestampNanos) {
    this.startPointId = startPointId;
    this.startPointTimestampNanos = startPointTimestampNanos;
    this.endPointId = endPointId;
    this.endPointTimestampNanos = endPointTimestampNanos;
  }

  @Override
  public long startPointId() {
    return startPointId;
  }

  @Override
  public long startPointTimestampNanos() {
    return startPointTimestampNanos;
  }

  @Override
  public long endPointId() {
    return endPointId;
  }

  @Override
  public long endPointTimestampNanos() {
    return endPointTimestampNanos;
  }

  @Override
  public String toString() {
    return "Key{"
        + "startPointId=" + startPointId + ", "
        + "startPointTimestampNanos=" + startPointTimestampNanos + ", "
        + "endPointId=" + endPointId + ", "
        + "endPointTimestampNanos=" + endPointTimestampNanos
        + "}";
  }

  /**
   * Accepts any TrackSegment.Key, not only this class, and compares through the other object's
   * accessors.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackSegment.Key) {
      TrackSegment.Key that = (TrackSegment.Key) o;
      return (this.startPointId == that.startPointId())
          && (this.startPointTimestampNanos == that.startPointTimestampNanos())
          && (this.endPointId == that.endPointId())
          && (this.endPointTimestampNanos == that.endPointTimestampNanos());
    }
    return false;
  }

  /**
   * Folds each long as (x >>> 32) ^ x and mixes fields by multiplying by 1000003 and then XORing;
   * the final cast keeps only the low 32 bits.
   */
  @Override
  public int hashCode() {
    long h$ = 1L;
    h$ *= 1000003;
    h$ ^= ((startPointId >>> 32) ^ startPointId);
    h$ *= 1000003;
    h$ ^= ((startPointTimestampNanos >>> 32) ^ startPointTimestampNanos);
    h$ *= 1000003;
    h$ ^= ((endPointId >>> 32) ^ endPointId);
    h$ *= 1000003;
    h$ ^= ((endPointTimestampNanos >>> 32) ^ endPointTimestampNanos);
    return (int) h$;
  }

}
