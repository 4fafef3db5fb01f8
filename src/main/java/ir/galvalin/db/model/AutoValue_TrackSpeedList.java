/*
 * Holds speed samples together with a track id, a part start timestamp and a part row id, with
 * value equality and hashing over all four fields. The three longs get no range checks, and the
 * speed list must not be null.
 */
package ir.galvalin.db.model;

import java.util.List;

final class AutoValue_TrackSpeedList extends TrackSpeedList {

  private final long trackId;
  private final long partStartTimestamp;
  private final long trackPartRowid;
  private final List<SpeedListItem> speeds;

  AutoValue_TrackSpeedList(
      long trackId,
      long partStartTimestamp,
      long trackPartRowid,
      List<SpeedListItem> speeds) {
    this.trackId = trackId;
    this.partStartTimestamp = partStartTimestamp;
    this.trackPartRowid = trackPartRowid;
    // The list is kept by reference, not copied, so changes made to it after construction alter
    // equals and hashCode results.
    if (speeds == null) {
      throw new NullPointerException("Null speeds");
    }
    this.speeds = speeds;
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
  public long trackPartRowid() {
    return trackPartRowid;
  }

  @Override
  public List<SpeedListItem> speeds() {
    return speeds;
  }

  @Override
  public String toString() {
    return "TrackSpeedList{"
         + "trackId=" + trackId + ", "
         + "partStartTimestamp=" + partStartTimestamp + ", "
         + "trackPartRowid=" + trackPartRowid + ", "
         + "speeds=" + speeds
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackSpeedList) {
      TrackSpeedList that = (TrackSpeedList) o;
      // All three longs must match before the list is compared, and && short-circuits, so
      // mismatching ids are rejected without walking the list.
      return (this.trackId == that.trackId())
           && (this.partStartTimestamp == that.partStartTimestamp())
           && (this.trackPartRowid == that.trackPartRowid())
           && (this.speeds.equals(that.speeds()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The fields are mixed in declaration order: each folded long, then the list hash, is XORed in
    // after a multiply by 1000003.
    h ^= (int) ((trackId >>> 32) ^ trackId);
    h *= 1000003;
    h ^= (int) ((partStartTimestamp >>> 32) ^ partStartTimestamp);
    h *= 1000003;
    h ^= (int) ((trackPartRowid >>> 32) ^ trackPartRowid);
    h *= 1000003;
    h ^= speeds.hashCode();
    return h;
  }

}
