/*
 * Holds one track record as an immutable value and gives it value semantics. The constructor
 * rejects null for the required fields and stores the rest as passed, and the accessors return the
 * fields directly, with Gson @SerializedName keys such as "date" for the timestamp and
 * "group_addr_uris" for the group URIs. equals, hashCode and toString all cover the same seventeen
 * fields in the same order, so these three methods, the constructor and the field list have to
 * change together when a field is added or removed.
 */
package ir.galvalin.api.entities.routes.track;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.RouteTrackStatus;

import java.util.List;

abstract class $AutoValue_Track extends Track {

  private final Long trackId;
  private final String uri;
  private final Long routeId;
  private final Long bikeId;
  private final Long userId;
  private final Long timestamp;
  private final Long trackStatId;
  /**
   * The four id and URI lists, like the two distance lists, are stored by reference and not copied
   * here, so a caller that later changes a passed list changes what this track reports, how it
   * compares and its hash.
   */
  private final List<Long> mediaIds;
  private final List<String> groupUris;
  private final List<Long> pointIds;
  private final List<Long> placeIds;
  private final RouteTrackStatus status;
  private final YesNo isPassed;
  private final YesNo isPublished;
  private final Counters counters;
  private final List<Distance> distance;
  private final List<Distance> startUserDistance;

  $AutoValue_Track(
      Long trackId,
      String uri,
      Long routeId,
      Long bikeId,
      Long userId,
      Long timestamp,
      Long trackStatId,
      List<Long> mediaIds,
      List<String> groupUris,
      List<Long> pointIds,
      List<Long> placeIds,
      RouteTrackStatus status,
      YesNo isPassed,
      YesNo isPublished,
      Counters counters,
      List<Distance> distance,
      List<Distance> startUserDistance) {
    // trackId, uri, timestamp, status, isPassed, isPublished and counters are required; the checks
    // run in parameter order, so when several are null the NullPointerException names the first of
    // them.
    if (trackId == null) {
      throw new NullPointerException("Null trackId");
    }
    this.trackId = trackId;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
    // routeId, bikeId and userId, like trackStatId, the id and URI lists and both distance lists,
    // may be null; equals and hashCode handle each of these with a null check.
    this.routeId = routeId;
    this.bikeId = bikeId;
    this.userId = userId;
    if (timestamp == null) {
      throw new NullPointerException("Null timestamp");
    }
    this.timestamp = timestamp;
    this.trackStatId = trackStatId;
    this.mediaIds = mediaIds;
    this.groupUris = groupUris;
    this.pointIds = pointIds;
    this.placeIds = placeIds;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    if (isPassed == null) {
      throw new NullPointerException("Null isPassed");
    }
    this.isPassed = isPassed;
    if (isPublished == null) {
      throw new NullPointerException("Null isPublished");
    }
    this.isPublished = isPublished;
    if (counters == null) {
      throw new NullPointerException("Null counters");
    }
    this.counters = counters;
    this.distance = distance;
    this.startUserDistance = startUserDistance;
  }

  @SerializedName("track_id")
  @Override
  public Long trackId() {
    return trackId;
  }

  @Override
  public String uri() {
    return uri;
  }

  @SerializedName("route_id")
  @Override
  public Long routeId() {
    return routeId;
  }

  @SerializedName("bike_id")
  @Override
  public Long bikeId() {
    return bikeId;
  }

  @SerializedName("user_id")
  @Override
  public Long userId() {
    return userId;
  }

  @SerializedName("date")
  @Override
  public Long timestamp() {
    return timestamp;
  }

  @SerializedName("track_stat_id")
  @Override
  public Long trackStatId() {
    return trackStatId;
  }

  @SerializedName("media_ids")
  @Override
  public List<Long> mediaIds() {
    return mediaIds;
  }

  @SerializedName("group_addr_uris")
  @Override
  public List<String> groupUris() {
    return groupUris;
  }

  @SerializedName("point_ids")
  @Override
  public List<Long> pointIds() {
    return pointIds;
  }

  @SerializedName("place_ids")
  @Override
  public List<Long> placeIds() {
    return placeIds;
  }

  @Override
  public RouteTrackStatus status() {
    return status;
  }

  @SerializedName("is_passed")
  @Override
  public YesNo isPassed() {
    return isPassed;
  }

  @SerializedName("is_published")
  @Override
  public YesNo isPublished() {
    return isPublished;
  }

  @Override
  public Counters counters() {
    return counters;
  }

  @Override
  public List<Distance> distance() {
    return distance;
  }

  @SerializedName("start_user_distance")
  @Override
  public List<Distance> startUserDistance() {
    return startUserDistance;
  }

  @Override
  public String toString() {
    return "Track{"
        + "trackId=" + trackId + ", "
        + "uri=" + uri + ", "
        + "routeId=" + routeId + ", "
        + "bikeId=" + bikeId + ", "
        + "userId=" + userId + ", "
        + "timestamp=" + timestamp + ", "
        + "trackStatId=" + trackStatId + ", "
        + "mediaIds=" + mediaIds + ", "
        + "groupUris=" + groupUris + ", "
        + "pointIds=" + pointIds + ", "
        + "placeIds=" + placeIds + ", "
        + "status=" + status + ", "
        + "isPassed=" + isPassed + ", "
        + "isPublished=" + isPublished + ", "
        + "counters=" + counters + ", "
        + "distance=" + distance + ", "
        + "startUserDistance=" + startUserDistance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Track through its accessors, so another Track implementation holding equal
    // values is equal to this one.
    if (o instanceof Track) {
      Track that = (Track) o;
      // Required fields are compared directly because the constructor guarantees they are
      // non-null, while nullable ones count two nulls as equal; lists compare with List.equals, so
      // [1, 2] does not equal [2, 1].
      return (this.trackId.equals(that.trackId()))
           && (this.uri.equals(that.uri()))
           && ((this.routeId == null) ? (that.routeId() == null) : this.routeId.equals(that.routeId()))
           && ((this.bikeId == null) ? (that.bikeId() == null) : this.bikeId.equals(that.bikeId()))
           && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()))
           && (this.timestamp.equals(that.timestamp()))
           && ((this.trackStatId == null) ? (that.trackStatId() == null) : this.trackStatId.equals(that.trackStatId()))
           && ((this.mediaIds == null) ? (that.mediaIds() == null) : this.mediaIds.equals(that.mediaIds()))
           && ((this.groupUris == null) ? (that.groupUris() == null) : this.groupUris.equals(that.groupUris()))
           && ((this.pointIds == null) ? (that.pointIds() == null) : this.pointIds.equals(that.pointIds()))
           && ((this.placeIds == null) ? (that.placeIds() == null) : this.placeIds.equals(that.placeIds()))
           && (this.status.equals(that.status()))
           && (this.isPassed.equals(that.isPassed()))
           && (this.isPublished.equals(that.isPublished()))
           && (this.counters.equals(that.counters()))
           && ((this.distance == null) ? (that.distance() == null) : this.distance.equals(that.distance()))
           && ((this.startUserDistance == null) ? (that.startUserDistance() == null) : this.startUserDistance.equals(that.startUserDistance()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and XORs
    // in the field's hash, using 0 for null, so values that are equal under equals get the same
    // hash; int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.trackId.hashCode();
    h *= 1000003;
    h ^= this.uri.hashCode();
    h *= 1000003;
    h ^= (routeId == null) ? 0 : this.routeId.hashCode();
    h *= 1000003;
    h ^= (bikeId == null) ? 0 : this.bikeId.hashCode();
    h *= 1000003;
    h ^= (userId == null) ? 0 : this.userId.hashCode();
    h *= 1000003;
    h ^= this.timestamp.hashCode();
    h *= 1000003;
    h ^= (trackStatId == null) ? 0 : this.trackStatId.hashCode();
    h *= 1000003;
    h ^= (mediaIds == null) ? 0 : this.mediaIds.hashCode();
    h *= 1000003;
    h ^= (groupUris == null) ? 0 : this.groupUris.hashCode();
    h *= 1000003;
    h ^= (pointIds == null) ? 0 : this.pointIds.hashCode();
    h *= 1000003;
    h ^= (placeIds == null) ? 0 : this.placeIds.hashCode();
    h *= 1000003;
    h ^= this.status.hashCode();
    h *= 1000003;
    h ^= this.isPassed.hashCode();
    h *= 1000003;
    h ^= this.isPublished.hashCode();
    h *= 1000003;
    // The nested hash comes from Counters.hashCode, which mixes its own three fields the same way.
    h ^= this.counters.hashCode();
    h *= 1000003;
    h ^= (distance == null) ? 0 : this.distance.hashCode();
    h *= 1000003;
    h ^= (startUserDistance == null) ? 0 : this.startUserDistance.hashCode();
    return h;
  }

}
