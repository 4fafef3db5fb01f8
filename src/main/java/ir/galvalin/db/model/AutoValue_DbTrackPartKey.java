/*
 * Value key made of a part start timestamp and a track id; two keys are equal exactly when both
 * longs match, and the hash mixes both, so the key suits hash maps.
 */
package ir.galvalin.db.model;

final class AutoValue_DbTrackPartKey extends DbTrackPartKey {

  private final long partStartTimestamp;
  private final long trackId;

  AutoValue_DbTrackPartKey(
      long partStartTimestamp,
      long trackId) {
    this.partStartTimestamp = partStartTimestamp;
    this.trackId = trackId;
  }

  @Override
  public long partStartTimestamp() {
    return partStartTimestamp;
  }

  @Override
  public long trackId() {
    return trackId;
  }

  @Override
  public String toString() {
    return "DbTrackPartKey{"
         + "partStartTimestamp=" + partStartTimestamp + ", "
         + "trackId=" + trackId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DbTrackPartKey) {
      DbTrackPartKey that = (DbTrackPartKey) o;
      return (this.partStartTimestamp == that.partStartTimestamp())
           && (this.trackId == that.trackId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each step multiplies by 1000003, letting int overflow wrap, then XORs in the next folded
    // field, so swapping the two values usually changes the hash.
    h ^= (int) ((partStartTimestamp >>> 32) ^ partStartTimestamp);
    h *= 1000003;
    h ^= (int) ((trackId >>> 32) ^ trackId);
    return h;
  }

}
