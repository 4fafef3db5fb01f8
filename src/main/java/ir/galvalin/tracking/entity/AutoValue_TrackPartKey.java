/*
 * Immutable pair of trackId and partStartTimestamp with value equality. Any TrackPartKey holding
 * the same two numbers compares and hashes equal, which suits use as a map or set key.
 */
package ir.galvalin.tracking.entity;

final class AutoValue_TrackPartKey extends TrackPartKey {

  private final long trackId;

  private final long partStartTimestamp;

  /**
   * Package-private with no builder, so instances are made directly in this package with both
   * values.
   */
  AutoValue_TrackPartKey(
      long trackId,
      long partStartTimestamp) {
    this.trackId = trackId;
    this.partStartTimestamp = partStartTimestamp;
  }

  @Override
  public long trackId() {
    return trackId;
  }

  @Override
  public long partStartTimestamp() {
    return partStartTimestamp;
  }

  @Override
  public String toString() {
    return "TrackPartKey{"
        + "trackId=" + trackId + ", "
        + "partStartTimestamp=" + partStartTimestamp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other key through its accessors, so any TrackPartKey implementation with equal
    // numbers matches.
    if (o instanceof TrackPartKey) {
      TrackPartKey that = (TrackPartKey) o;
      return (this.trackId == that.trackId())
          && (this.partStartTimestamp == that.partStartTimestamp());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Accumulating in a long and casting only at the end gives the same low 32 bits as doing every
    // step in int arithmetic. This is because the low bits of a product or XOR depend only on the
    // low bits of its operands.
    long h$ = 1L;
    h$ *= 1000003;
    h$ ^= ((trackId >>> 32) ^ trackId);
    h$ *= 1000003;
    h$ ^= ((partStartTimestamp >>> 32) ^ partStartTimestamp);
    return (int) h$;
  }

}
