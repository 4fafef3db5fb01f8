/*
 * Immutable value holder for one set of track statistics, implementing the accessors declared by
 * TrackStats and giving them value-based equals, hashCode and toString. The constructor rejects a
 * null trackStatId, timestamp or metrics, so those three are non-null in every instance, while
 * rank may be null. equals and hashCode rely on that split: they compare and hash rank null-safely
 * and use the other three directly.
 */
package ir.galvalin.api.entities.routes.trackstats;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.Metrics;

abstract class $AutoValue_TrackStats extends TrackStats {

  private final Long trackStatId;
  private final long trackId;
  private final long routeId;
  private final long userId;
  private final Long rank;
  private final Long timestamp;
  private final Metrics metrics;

  $AutoValue_TrackStats(
      Long trackStatId,
      long trackId,
      long routeId,
      long userId,
      Long rank,
      Long timestamp,
      Metrics metrics) {
    // Checking here lets equals and hashCode dereference trackStatId without a null guard; the
    // same holds for timestamp and metrics below.
    if (trackStatId == null) {
      throw new NullPointerException("Null trackStatId");
    }
    this.trackStatId = trackStatId;
    this.trackId = trackId;
    this.routeId = routeId;
    this.userId = userId;
    this.rank = rank;
    if (timestamp == null) {
      throw new NullPointerException("Null timestamp");
    }
    this.timestamp = timestamp;
    if (metrics == null) {
      throw new NullPointerException("Null metrics");
    }
    this.metrics = metrics;
  }

  @SerializedName("track_stat_id")
  @Override
  public Long trackStatId() {
    return trackStatId;
  }

  @SerializedName("track_id")
  @Override
  public long trackId() {
    return trackId;
  }

  @SerializedName("route_id")
  @Override
  public long routeId() {
    return routeId;
  }

  @SerializedName("user_id")
  @Override
  public long userId() {
    return userId;
  }

  /**
   * This accessor has no SerializedName, so the JSON key is the plain name "rank".
   */
  @Override
  public Long rank() {
    return rank;
  }

  @SerializedName("date")
  @Override
  public Long timestamp() {
    return timestamp;
  }

  @Override
  public Metrics metrics() {
    return metrics;
  }

  @Override
  public String toString() {
    return "TrackStats{"
        + "trackStatId=" + trackStatId + ", "
        + "trackId=" + trackId + ", "
        + "routeId=" + routeId + ", "
        + "userId=" + userId + ", "
        + "rank=" + rank + ", "
        + "timestamp=" + timestamp + ", "
        + "metrics=" + metrics
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackStats) {
      TrackStats that = (TrackStats) o;
      // The other object is read through its accessors, so any TrackStats subclass holding equal
      // values compares equal, not only this class.
      return (this.trackStatId.equals(that.trackStatId()))
           && (this.trackId == that.trackId())
           && (this.routeId == that.routeId())
           && (this.userId == that.userId())
           && ((this.rank == null) ? (that.rank() == null) : this.rank.equals(that.rank()))
           && (this.timestamp.equals(that.timestamp()))
           && (this.metrics.equals(that.metrics()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= trackStatId.hashCode();
    h *= 1000003;
    // Folds the 64-bit id into 32 bits the same way Long.hashCode does. For 0x100000002, the shift
    // gives 1, the xor gives 0x100000003, and the int cast keeps 3.
    h ^= (int) ((trackId >>> 32) ^ trackId);
    h *= 1000003;
    h ^= (int) ((routeId >>> 32) ^ routeId);
    h *= 1000003;
    h ^= (int) ((userId >>> 32) ^ userId);
    h *= 1000003;
    // A null rank contributes 0, which matches equals, where two null ranks count as equal.
    h ^= (rank == null) ? 0 : rank.hashCode();
    h *= 1000003;
    h ^= timestamp.hashCode();
    h *= 1000003;
    h ^= metrics.hashCode();
    return h;
  }

}
