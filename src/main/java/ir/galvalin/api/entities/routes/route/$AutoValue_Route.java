/*
 * Holds one route as an immutable value. Its fields are identity and author, name and text, lists
 * of related ids, the drawn ways as lists of coordinates, privacy and publication markers, and
 * nested Counters, Flags, distance and Metrics values. The constructor requires routeId, uri,
 * creationDate, name, isPrivate, isPublished, counters and flags, and lets the other twelve fields
 * be null. Lists are stored and returned as the same references, so a caller who later changes
 * such a list also changes what this Route reports and how it hashes. equals and hashCode walk all
 * twenty fields in constructor order.
 */
package ir.galvalin.api.entities.routes.route;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.Metrics;

import java.util.List;

abstract class $AutoValue_Route extends Route {

  private final Long routeId;
  private final String uri;
  private final Long userId;
  private final Long creationDate;
  private final String name;
  private final String description;
  /**
   * The id lists may be null, and null differs from an empty list: equals matches null only with
   * null, while hashCode adds 0 for null but 1 for an empty list.
   */
  private final List<Long> geoIds;
  private final List<Long> roadTypeIds;
  private final List<Long> mediaIds;
  private final List<String> groupUris;
  private final List<Long> pointIds;
  private final List<Long> placeIds;
  /**
   * Each inner list is one way as a sequence of Coordinates. Equality compares the nested lists
   * element by element and in order, so the same points in another order make a different Route.
   */
  private final List<List<Coordinates>> ways;
  private final YesNo isPrivate;
  private final YesNo isPublished;
  /**
   * counters and flags are required, so equals and hashCode call them without null checks and
   * depend on their own equals and hashCode.
   */
  private final Counters counters;
  private final Flags flags;
  private final Distance distance;
  private final List<Distance> startUserDistance;
  private final Metrics stats;

  /**
   * Validation and assignment alternate in parameter order, so with several null required
   * arguments the NullPointerException names the earliest one. For example, a null uri and a null
   * name report uri.
   */
  $AutoValue_Route(
      Long routeId,
      String uri,
      Long userId,
      Long creationDate,
      String name,
      String description,
      List<Long> geoIds,
      List<Long> roadTypeIds,
      List<Long> mediaIds,
      List<String> groupUris,
      List<Long> pointIds,
      List<Long> placeIds,
      List<List<Coordinates>> ways,
      YesNo isPrivate,
      YesNo isPublished,
      Counters counters,
      Flags flags,
      Distance distance,
      List<Distance> startUserDistance,
      Metrics stats) {
    if (routeId == null) {
      throw new NullPointerException("Null routeId");
    }
    this.routeId = routeId;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
    this.userId = userId;
    if (creationDate == null) {
      throw new NullPointerException("Null creationDate");
    }
    this.creationDate = creationDate;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.description = description;
    this.geoIds = geoIds;
    this.roadTypeIds = roadTypeIds;
    this.mediaIds = mediaIds;
    this.groupUris = groupUris;
    this.pointIds = pointIds;
    this.placeIds = placeIds;
    this.ways = ways;
    if (isPrivate == null) {
      throw new NullPointerException("Null isPrivate");
    }
    this.isPrivate = isPrivate;
    if (isPublished == null) {
      throw new NullPointerException("Null isPublished");
    }
    this.isPublished = isPublished;
    if (counters == null) {
      throw new NullPointerException("Null counters");
    }
    this.counters = counters;
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    this.distance = distance;
    this.startUserDistance = startUserDistance;
    this.stats = stats;
  }

  @SerializedName("route_id")
  @Override
  public Long routeId() {
    return routeId;
  }

  @Override
  public String uri() {
    return uri;
  }

  @SerializedName("user_id")
  @Override
  public Long userId() {
    return userId;
  }

  @SerializedName("date")
  @Override
  public Long creationDate() {
    return creationDate;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String description() {
    return description;
  }

  @SerializedName("geo_ids")
  @Override
  public List<Long> geoIds() {
    return geoIds;
  }

  @SerializedName("road_type_ids")
  @Override
  public List<Long> roadTypeIds() {
    return roadTypeIds;
  }

  @SerializedName("media_ids")
  @Override
  public List<Long> mediaIds() {
    return mediaIds;
  }

  /**
   * The JSON key is group_addr_uris, which differs from the accessor name.
   */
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

  @SerializedName("ways")
  @Override
  public List<List<Coordinates>> ways() {
    return ways;
  }

  @SerializedName("is_private")
  @Override
  public YesNo isPrivate() {
    return isPrivate;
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
  public Flags flags() {
    return flags;
  }

  @Override
  public Distance distance() {
    return distance;
  }

  /**
   * A list of Distance values, unlike distance, which holds a single one; either may be null.
   */
  @SerializedName("start_user_distance")
  @Override
  public List<Distance> startUserDistance() {
    return startUserDistance;
  }

  @Override
  public Metrics stats() {
    return stats;
  }

  /**
   * Prints every field including nested values and whole lists, so the text grows with the number
   * of ways and ids.
   */
  @Override
  public String toString() {
    return "Route{"
        + "routeId=" + routeId + ", "
        + "uri=" + uri + ", "
        + "userId=" + userId + ", "
        + "creationDate=" + creationDate + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "geoIds=" + geoIds + ", "
        + "roadTypeIds=" + roadTypeIds + ", "
        + "mediaIds=" + mediaIds + ", "
        + "groupUris=" + groupUris + ", "
        + "pointIds=" + pointIds + ", "
        + "placeIds=" + placeIds + ", "
        + "ways=" + ways + ", "
        + "isPrivate=" + isPrivate + ", "
        + "isPublished=" + isPublished + ", "
        + "counters=" + counters + ", "
        + "flags=" + flags + ", "
        + "distance=" + distance + ", "
        + "startUserDistance=" + startUserDistance + ", "
        + "stats=" + stats
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Route is accepted, with the other side read through its accessors. Nullable fields match
    // when both are null or both are equal; required fields are compared directly.
    if (o instanceof Route) {
      Route that = (Route) o;
      return (this.routeId.equals(that.routeId()))
           && (this.uri.equals(that.uri()))
           && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()))
           && (this.creationDate.equals(that.creationDate()))
           && (this.name.equals(that.name()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.geoIds == null) ? (that.geoIds() == null) : this.geoIds.equals(that.geoIds()))
           && ((this.roadTypeIds == null) ? (that.roadTypeIds() == null) : this.roadTypeIds.equals(that.roadTypeIds()))
           && ((this.mediaIds == null) ? (that.mediaIds() == null) : this.mediaIds.equals(that.mediaIds()))
           && ((this.groupUris == null) ? (that.groupUris() == null) : this.groupUris.equals(that.groupUris()))
           && ((this.pointIds == null) ? (that.pointIds() == null) : this.pointIds.equals(that.pointIds()))
           && ((this.placeIds == null) ? (that.placeIds() == null) : this.placeIds.equals(that.placeIds()))
           && ((this.ways == null) ? (that.ways() == null) : this.ways.equals(that.ways()))
           && (this.isPrivate.equals(that.isPrivate()))
           && (this.isPublished.equals(that.isPublished()))
           && (this.counters.equals(that.counters()))
           && (this.flags.equals(that.flags()))
           && ((this.distance == null) ? (that.distance() == null) : this.distance.equals(that.distance()))
           && ((this.startUserDistance == null) ? (that.startUserDistance() == null) : this.startUserDistance.equals(that.startUserDistance()))
           && ((this.stats == null) ? (that.stats() == null) : this.stats.equals(that.stats()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same scheme as the other value types: start at 1, then for each of the twenty
    // fields multiply by 1000003 and XOR its hash, with null giving 0. With routeId = 7 the first
    // step is 1000003 ^ 7: 1000003 is 0xF4243, and XOR 7 gives 0xF4244, which is 1000004. Later
    // multiplications overflow and wrap within int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= routeId.hashCode();
    h$ *= 1000003;
    h$ ^= uri.hashCode();
    h$ *= 1000003;
    h$ ^= (userId == null) ? 0 : userId.hashCode();
    h$ *= 1000003;
    h$ ^= creationDate.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (geoIds == null) ? 0 : geoIds.hashCode();
    h$ *= 1000003;
    h$ ^= (roadTypeIds == null) ? 0 : roadTypeIds.hashCode();
    h$ *= 1000003;
    h$ ^= (mediaIds == null) ? 0 : mediaIds.hashCode();
    h$ *= 1000003;
    h$ ^= (groupUris == null) ? 0 : groupUris.hashCode();
    h$ *= 1000003;
    h$ ^= (pointIds == null) ? 0 : pointIds.hashCode();
    h$ *= 1000003;
    h$ ^= (placeIds == null) ? 0 : placeIds.hashCode();
    h$ *= 1000003;
    h$ ^= (ways == null) ? 0 : ways.hashCode();
    h$ *= 1000003;
    h$ ^= isPrivate.hashCode();
    h$ *= 1000003;
    h$ ^= isPublished.hashCode();
    h$ *= 1000003;
    // Nested hashes enter as whole ints, so any change inside counters or flags also changes this
    // hash.
    h$ ^= counters.hashCode();
    h$ *= 1000003;
    h$ ^= flags.hashCode();
    h$ *= 1000003;
    h$ ^= (distance == null) ? 0 : distance.hashCode();
    h$ *= 1000003;
    h$ ^= (startUserDistance == null) ? 0 : startUserDistance.hashCode();
    h$ *= 1000003;
    h$ ^= (stats == null) ? 0 : stats.hashCode();
    return h$;
  }

}
