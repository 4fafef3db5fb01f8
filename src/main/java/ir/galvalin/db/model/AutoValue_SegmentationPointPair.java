/*
 * Holds a start and an end DbTrackSignificantPoint as one value, compared and hashed through the
 * points' own equals and hashCode. Its behaviour as a key therefore depends on how
 * DbTrackSignificantPoint defines those methods.
 */
package ir.galvalin.db.model;

import ir.galvalin.db.entity.DbTrackSignificantPoint;

final class AutoValue_SegmentationPointPair extends SegmentationPointPair {

  private final DbTrackSignificantPoint start;
  private final DbTrackSignificantPoint end;

  AutoValue_SegmentationPointPair(
      DbTrackSignificantPoint start,
      DbTrackSignificantPoint end) {
    // Both points are null-checked with start first, so a pair missing both reports "Null start".
    if (start == null) {
      throw new NullPointerException("Null start");
    }
    this.start = start;
    if (end == null) {
      throw new NullPointerException("Null end");
    }
    this.end = end;
  }

  @Override
  public DbTrackSignificantPoint start() {
    return start;
  }

  @Override
  public DbTrackSignificantPoint end() {
    return end;
  }

  @Override
  public String toString() {
    return "SegmentationPointPair{"
         + "start=" + start + ", "
         + "end=" + end
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SegmentationPointPair) {
      SegmentationPointPair that = (SegmentationPointPair) o;
      return (this.start.equals(that.start()))
           && (this.end.equals(that.end()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Start is mixed in before end, so a pair and its reverse usually hash differently, and equals
    // also treats them as different.
    h ^= start.hashCode();
    h *= 1000003;
    h ^= end.hashCode();
    return h;
  }

}
