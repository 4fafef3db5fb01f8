/*
 * Immutable TrackSpeed value pairing a track ID and an optional TrackPartKey with a required list
 * of TrackSpeedItem entries. The constructor rejects a null list, so speeds() never returns null.
 * partKey may be null and is compared and hashed with that in mind.
 */
package ir.galvalin.tracking.entity;

import androidx.annotation.Nullable;
import java.util.List;

final class AutoValue_TrackSpeed extends TrackSpeed {

  private final long trackId;

  private final TrackPartKey partKey;

  private final List<TrackSpeedItem> speeds;

  AutoValue_TrackSpeed(
      long trackId,
      @Nullable TrackPartKey partKey,
      List<TrackSpeedItem> speeds) {
    this.trackId = trackId;
    this.partKey = partKey;
    // Fails at once with "Null speeds", so equals and hashCode can use speeds without a null
    // check.
    if (speeds == null) {
      throw new NullPointerException("Null speeds");
    }
    this.speeds = speeds;
  }

  @Override
  public long trackId() {
    return trackId;
  }

  @Nullable
  @Override
  public TrackPartKey partKey() {
    return partKey;
  }

  @Override
  public List<TrackSpeedItem> speeds() {
    return speeds;
  }

  @Override
  public String toString() {
    return "TrackSpeed{"
        + "trackId=" + trackId + ", "
        + "partKey=" + partKey + ", "
        + "speeds=" + speeds
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackSpeed) {
      TrackSpeed that = (TrackSpeed) o;
      // The speed lists must be equal element by element and in the same order.
      return (this.trackId == that.trackId())
          && (this.partKey == null ? that.partKey() == null : this.partKey.equals(that.partKey()))
          && this.speeds.equals(that.speeds());
    }
    return false;
  }

  @Override
  public int hashCode() {
    long h$ = 1L;
    h$ *= 1000003;
    h$ ^= ((trackId >>> 32) ^ trackId);
    h$ *= 1000003;
    h$ ^= (partKey == null) ? 0 : partKey.hashCode();
    h$ *= 1000003;
    h$ ^= speeds.hashCode();
    return (int) h$;
  }

}
