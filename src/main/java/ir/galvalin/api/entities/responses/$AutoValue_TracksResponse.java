/*
 * Immutable value for a tracks listing: a required tracks list, optional bikes, models, vendors,
 * routes and track stats lists, and a total count. Unlike the other responses that carry a count,
 * count here is a primitive long, so it can never be null and is copied in without a check.
 * equals, hashCode and toString walk the same seven values in declaration order.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.api.entities.routes.track.Track;
import ir.galvalin.api.entities.routes.trackstats.TrackStats;

import java.util.List;

abstract class $AutoValue_TracksResponse extends TracksResponse {

  private final List<Track> tracks;
  private final List<Bike> bikes;
  private final List<Model> models;
  private final List<Vendor> vendors;
  private final List<Route> routes;
  private final List<TrackStats> trackStats;
  private final long count;

  $AutoValue_TracksResponse(
      List<Track> tracks,
      List<Bike> bikes,
      List<Model> models,
      List<Vendor> vendors,
      List<Route> routes,
      List<TrackStats> trackStats,
      long count) {
    // Only tracks is checked for null; the five optional lists may be null.
    if (tracks == null) {
      throw new NullPointerException("Null tracks");
    }
    this.tracks = tracks;
    this.bikes = bikes;
    this.models = models;
    this.vendors = vendors;
    this.routes = routes;
    this.trackStats = trackStats;
    // A primitive long needs no null check; a zero count is kept as zero.
    this.count = count;
  }

  @Override
  public List<Track> tracks() {
    return tracks;
  }

  @Override
  public List<Bike> bikes() {
    return bikes;
  }

  @Override
  public List<Model> models() {
    return models;
  }

  @Override
  public List<Vendor> vendors() {
    return vendors;
  }

  @Override
  public List<Route> routes() {
    return routes;
  }

  /**
   * Only the track stats accessor has a JSON name override here, "track_stats".
   */
  @SerializedName("track_stats")
  @Override
  public List<TrackStats> trackStats() {
    return trackStats;
  }

  @Override
  public long count() {
    return count;
  }

  @Override
  public String toString() {
    return "TracksResponse{"
        + "tracks=" + tracks + ", "
        + "bikes=" + bikes + ", "
        + "models=" + models + ", "
        + "vendors=" + vendors + ", "
        + "routes=" + routes + ", "
        + "trackStats=" + trackStats + ", "
        + "count=" + count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TracksResponse) {
      TracksResponse that = (TracksResponse) o;
      // Optional lists match when both sides are null or are equal; count is compared with == at
      // the end because it is primitive.
      return (this.tracks.equals(that.tracks()))
           && (this.bikes == null ? that.bikes() == null : this.bikes.equals(that.bikes()))
           && (this.models == null ? that.models() == null : this.models.equals(that.models()))
           && (this.vendors == null ? that.vendors() == null : this.vendors.equals(that.vendors()))
           && (this.routes == null ? that.routes() == null : this.routes.equals(that.routes()))
           && (this.trackStats == null ? that.trackStats() == null : this.trackStats.equals(that.trackStats()))
           && (this.count == that.count());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= tracks.hashCode();
    h$ *= 1000003;
    h$ ^= (bikes == null) ? 0 : bikes.hashCode();
    h$ *= 1000003;
    h$ ^= (models == null) ? 0 : models.hashCode();
    h$ *= 1000003;
    h$ ^= (vendors == null) ? 0 : vendors.hashCode();
    h$ *= 1000003;
    h$ ^= (routes == null) ? 0 : routes.hashCode();
    h$ *= 1000003;
    h$ ^= (trackStats == null) ? 0 : trackStats.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit count into the int hash by XORing its high half into its low half, the same
    // rule as Long.hashCode. E.g. count 3 gives 0 ^ 3 = 3, and count 2^32 gives 1 ^ 2^32, which
    // becomes 1 when narrowed to int.
    h$ ^= (count >>> 32) ^ count;
    return h$;
  }

}
