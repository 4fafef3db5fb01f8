/*
 * Immutable page of track statistics, with a required list under the JSON key "track_stats" and a
 * required boxed total count. Both values take part in equals, hashCode and toString, with
 * trackStats first.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.trackstats.TrackStats;

import java.util.List;

abstract class $AutoValue_TrackStatsSearchResponse extends TrackStatsSearchResponse {

  private final List<TrackStats> trackStats;
  private final Long count;

  $AutoValue_TrackStatsSearchResponse(
      List<TrackStats> trackStats,
      Long count) {
    // The two checks run in field order, so when both values are null the message names
    // trackStats.
    if (trackStats == null) {
      throw new NullPointerException("Null trackStats");
    }
    this.trackStats = trackStats;
    if (count == null) {
      throw new NullPointerException("Null count");
    }
    this.count = count;
  }

  @SerializedName("track_stats")
  @Override
  public List<TrackStats> trackStats() {
    return trackStats;
  }

  @Override
  public Long count() {
    return count;
  }

  @Override
  public String toString() {
    return "TrackStatsSearchResponse{"
        + "trackStats=" + trackStats + ", "
        + "count=" + count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackStatsSearchResponse) {
      TrackStatsSearchResponse that = (TrackStatsSearchResponse) o;
      // Any TrackStatsSearchResponse matches when both the list and the count are equal by value.
      return (this.trackStats.equals(that.trackStats()))
           && (this.count.equals(that.count()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Order matters: the list hash is taken first, then the total is multiplied by 1000003 and
    // XORed with the count hash.
    h$ *= 1000003;
    h$ ^= trackStats.hashCode();
    h$ *= 1000003;
    h$ ^= count.hashCode();
    return h$;
  }

}
