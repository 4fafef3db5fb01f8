/*
 * Immutable wrapper around one required list of track statistics, exposed under the JSON key
 * "track_stats", with equality and hashing based only on that list.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.trackstats.TrackStats;

import java.util.List;

abstract class $AutoValue_TrackStatsResponse extends TrackStatsResponse {

  private final List<TrackStats> trackStats;

  $AutoValue_TrackStatsResponse(
      List<TrackStats> trackStats) {
    // Rejecting null keeps equals and hashCode free of null branches.
    if (trackStats == null) {
      throw new NullPointerException("Null trackStats");
    }
    this.trackStats = trackStats;
  }

  @SerializedName("track_stats")
  @Override
  public List<TrackStats> trackStats() {
    return trackStats;
  }

  @Override
  public String toString() {
    return "TrackStatsResponse{"
        + "trackStats=" + trackStats
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackStatsResponse) {
      TrackStatsResponse that = (TrackStatsResponse) o;
      return (this.trackStats.equals(that.trackStats()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes (1 * 1000003) ^ list hash; e.g. an empty list gives 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= trackStats.hashCode();
    return h$;
  }

}
