/*
 * Immutable value for a track search page: a required tracks list and a required total count, plus
 * optional track stats, users and media lists. The track stats accessor maps to the JSON key
 * "track_stats". equals accepts any TrackSearchResponse and compares all five values, and hashCode
 * folds them in the same order.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.track.Track;
import ir.galvalin.api.entities.routes.trackstats.TrackStats;

import java.util.List;

abstract class $AutoValue_TrackSearchResponse extends TrackSearchResponse {

  private final List<Track> tracks;
  private final Long count;
  private final List<TrackStats> trackStats;
  private final List<User> users;
  private final List<Media> media;

  $AutoValue_TrackSearchResponse(
      List<Track> tracks,
      Long count,
      List<TrackStats> trackStats,
      List<User> users,
      List<Media> media) {
    // Both tracks and count are mandatory; a missing one fails construction with a
    // NullPointerException that names the field.
    if (tracks == null) {
      throw new NullPointerException("Null tracks");
    }
    this.tracks = tracks;
    // count is a boxed Long, so it needs this check; the three lists that follow are kept even
    // when null.
    if (count == null) {
      throw new NullPointerException("Null count");
    }
    this.count = count;
    this.trackStats = trackStats;
    this.users = users;
    this.media = media;
  }

  @Override
  public List<Track> tracks() {
    return tracks;
  }

  @Override
  public Long count() {
    return count;
  }

  @SerializedName("track_stats")
  @Override
  public List<TrackStats> trackStats() {
    return trackStats;
  }

  @Override
  public List<User> users() {
    return users;
  }

  @Override
  public List<Media> media() {
    return media;
  }

  @Override
  public String toString() {
    return "TrackSearchResponse{"
        + "tracks=" + tracks + ", "
        + "count=" + count + ", "
        + "trackStats=" + trackStats + ", "
        + "users=" + users + ", "
        + "media=" + media
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackSearchResponse) {
      TrackSearchResponse that = (TrackSearchResponse) o;
      return (this.tracks.equals(that.tracks()))
           && (this.count.equals(that.count()))
           && (this.trackStats == null ? that.trackStats() == null : this.trackStats.equals(that.trackStats()))
           && (this.users == null ? that.users() == null : this.users.equals(that.users()))
           && (this.media == null ? that.media() == null : this.media.equals(that.media()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= tracks.hashCode();
    h$ *= 1000003;
    // Long.hashCode folds the high 32 bits into the low 32 bits; e.g. count 5 contributes 5.
    h$ ^= count.hashCode();
    h$ *= 1000003;
    h$ ^= (trackStats == null) ? 0 : trackStats.hashCode();
    h$ *= 1000003;
    h$ ^= (users == null) ? 0 : users.hashCode();
    h$ *= 1000003;
    h$ ^= (media == null) ? 0 : media.hashCode();
    return h$;
  }

}
