/*
 * Holds the track id and speed list behind AbbreviatedSpeedList, and compares and hashes instances
 * by those two values so they can serve as map keys or set members.
 */
package ir.galvalin.db.model;

import java.util.List;

final class AutoValue_AbbreviatedSpeedList extends AbbreviatedSpeedList {

  private final long trackId;
  private final List<SpeedListItem> speeds;

  AutoValue_AbbreviatedSpeedList(
      long trackId,
      List<SpeedListItem> speeds) {
    this.trackId = trackId;
    // A null list fails here, at construction, rather than later in equals, hashCode or toString,
    // which all dereference it without checks.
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
  public List<SpeedListItem> speeds() {
    return speeds;
  }

  @Override
  public String toString() {
    return "AbbreviatedSpeedList{"
         + "trackId=" + trackId + ", "
         + "speeds=" + speeds
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AbbreviatedSpeedList) {
      AbbreviatedSpeedList that = (AbbreviatedSpeedList) o;
      return (this.trackId == that.trackId())
           && (this.speeds.equals(that.speeds()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its high half into its low half; for trackId 5
    // this gives 5, and 1000003 ^ 5 = 1000006.
    h ^= (int) ((trackId >>> 32) ^ trackId);
    h *= 1000003;
    h ^= speeds.hashCode();
    return h;
  }

}
