/*
 * Defines an immutable point with nineteen properties. Ten of them are required non-null (pointId,
 * uri, creationDate, routeId, trackId, name, position, groupUris, coordinates,
 * distanceFromPreviousPoint) and nine are optional. The constructor enforces the required ones,
 * and the accessors carry SerializedName keys naming each property's JSON field. equals and
 * hashCode cover every property and treat two optional nulls as equal. A nested mutable Builder
 * collects values one setter at a time, starting empty or from an existing Point through
 * toBuilder. Its build method reports every missing required property at once, then hands all
 * nineteen values to AutoValue_Point.
 */
package ir.galvalin.api.entities.routes.point;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.Distance;

import java.util.List;

/**
 * Abstract, so build creates instances through AutoValue_Point.
 */
abstract class $$AutoValue_Point extends Point {

  /**
   * Fields are final and set only in the constructor; an altered copy comes from toBuilder, the
   * setters and build.
   */
  private final Long pointId;
  private final String uri;
  private final Long userId;
  private final Long creationDate;
  private final Long routeId;
  private final Long trackId;
  private final String name;
  private final String description;
  private final String address;
  private final PointType type;
  private final Integer position;
  private final List<Long> mediaIds;
  private final Long geoId;
  private final String groupUris;
  private final Coordinates coordinates;
  /**
   * Of the three distances, only this one is required.
   */
  private final Distance distanceFromPreviousPoint;
  private final Distance distanceFromStart;
  private final Distance distanceFromUser;
  private final Media logo;

  $$AutoValue_Point(
      Long pointId,
      String uri,
      Long userId,
      Long creationDate,
      Long routeId,
      Long trackId,
      String name,
      String description,
      String address,
      PointType type,
      Integer position,
      List<Long> mediaIds,
      Long geoId,
      String groupUris,
      Coordinates coordinates,
      Distance distanceFromPreviousPoint,
      Distance distanceFromStart,
      Distance distanceFromUser,
      Media logo) {
    // Required arguments are checked in declaration order, so the first null one is named: with
    // pointId and uri both null, the message is "Null pointId".
    if (pointId == null) {
      throw new NullPointerException("Null pointId");
    }
    this.pointId = pointId;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
    // userId is optional and may be stored as null; the same holds for description, address, type,
    // mediaIds, geoId, distanceFromStart, distanceFromUser and logo.
    this.userId = userId;
    if (creationDate == null) {
      throw new NullPointerException("Null creationDate");
    }
    this.creationDate = creationDate;
    if (routeId == null) {
      throw new NullPointerException("Null routeId");
    }
    this.routeId = routeId;
    if (trackId == null) {
      throw new NullPointerException("Null trackId");
    }
    this.trackId = trackId;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.description = description;
    this.address = address;
    this.type = type;
    if (position == null) {
      throw new NullPointerException("Null position");
    }
    this.position = position;
    this.mediaIds = mediaIds;
    this.geoId = geoId;
    if (groupUris == null) {
      throw new NullPointerException("Null groupUris");
    }
    this.groupUris = groupUris;
    if (coordinates == null) {
      throw new NullPointerException("Null coordinates");
    }
    this.coordinates = coordinates;
    if (distanceFromPreviousPoint == null) {
      throw new NullPointerException("Null distanceFromPreviousPoint");
    }
    this.distanceFromPreviousPoint = distanceFromPreviousPoint;
    this.distanceFromStart = distanceFromStart;
    this.distanceFromUser = distanceFromUser;
    this.logo = logo;
  }

  /**
   * SerializedName records the JSON key for each property; several keys differ from the Java
   * names, as below.
   */
  @SerializedName("point_id")
  @Override
  public Long pointId() {
    return pointId;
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

  /**
   * Keyed "date" rather than a name built from creationDate.
   */
  @SerializedName("date")
  @Override
  public Long creationDate() {
    return creationDate;
  }

  @SerializedName("route_id")
  @Override
  public Long routeId() {
    return routeId;
  }

  @SerializedName("track_id")
  @Override
  public Long trackId() {
    return trackId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  public PointType type() {
    return type;
  }

  @SerializedName("pos")
  @Override
  public Integer position() {
    return position;
  }

  /**
   * Returns the list as stored, which is the same reference given to the constructor or to
   * setMediaIds.
   */
  @SerializedName("media_ids")
  @Override
  public List<Long> mediaIds() {
    return mediaIds;
  }

  @SerializedName("geo_id")
  @Override
  public Long geoId() {
    return geoId;
  }

  /**
   * Keyed group_addr_uri; despite the plural name, it holds a single String.
   */
  @SerializedName("group_addr_uri")
  @Override
  public String groupUris() {
    return groupUris;
  }

  @SerializedName("coords")
  @Override
  public Coordinates coordinates() {
    return coordinates;
  }

  /**
   * Keyed prev_distance; the start and user distances below use start_distance and user_distance,
   * and those two may be null.
   */
  @SerializedName("prev_distance")
  @Override
  public Distance distanceFromPreviousPoint() {
    return distanceFromPreviousPoint;
  }

  @SerializedName("start_distance")
  @Override
  public Distance distanceFromStart() {
    return distanceFromStart;
  }

  @SerializedName("user_distance")
  @Override
  public Distance distanceFromUser() {
    return distanceFromUser;
  }

  @Override
  public Media logo() {
    return logo;
  }

  /**
   * Lists all nineteen properties in declaration order; absent optional ones print as null.
   */
  @Override
  public String toString() {
    return "Point{"
        + "pointId=" + pointId + ", "
        + "uri=" + uri + ", "
        + "userId=" + userId + ", "
        + "creationDate=" + creationDate + ", "
        + "routeId=" + routeId + ", "
        + "trackId=" + trackId + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "address=" + address + ", "
        + "type=" + type + ", "
        + "position=" + position + ", "
        + "mediaIds=" + mediaIds + ", "
        + "geoId=" + geoId + ", "
        + "groupUris=" + groupUris + ", "
        + "coordinates=" + coordinates + ", "
        + "distanceFromPreviousPoint=" + distanceFromPreviousPoint + ", "
        + "distanceFromStart=" + distanceFromStart + ", "
        + "distanceFromUser=" + distanceFromUser + ", "
        + "logo=" + logo
        + "}";
  }

  /**
   * Accepts any Point, not only this class, and compares through the other object's accessors.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Point) {
      Point that = (Point) o;
      // Required fields are compared with equals directly, since they cannot be null here;
      // optional ones use a null-safe check in which two nulls count as equal.
      return (this.pointId.equals(that.pointId()))
           && (this.uri.equals(that.uri()))
           && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()))
           && (this.creationDate.equals(that.creationDate()))
           && (this.routeId.equals(that.routeId()))
           && (this.trackId.equals(that.trackId()))
           && (this.name.equals(that.name()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && (this.position.equals(that.position()))
           && ((this.mediaIds == null) ? (that.mediaIds() == null) : this.mediaIds.equals(that.mediaIds()))
           && ((this.geoId == null) ? (that.geoId() == null) : this.geoId.equals(that.geoId()))
           && (this.groupUris.equals(that.groupUris()))
           && (this.coordinates.equals(that.coordinates()))
           && (this.distanceFromPreviousPoint.equals(that.distanceFromPreviousPoint()))
           && ((this.distanceFromStart == null) ? (that.distanceFromStart() == null) : this.distanceFromStart.equals(that.distanceFromStart()))
           && ((this.distanceFromUser == null) ? (that.distanceFromUser() == null) : this.distanceFromUser.equals(that.distanceFromUser()))
           && ((this.logo == null) ? (that.logo() == null) : this.logo.equals(that.logo()));
    }
    return false;
  }

  /**
   * Folds each property into h$ by multiplying by 1000003 and XORing in its hash, in declaration
   * order, so equal Points get equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For pointId 5, whose hash is 5: h$ goes from 1 to 1000003, then 1000003 XOR 5 = 1000006; the
    // later multiplications overflow int and wrap around.
    h$ ^= pointId.hashCode();
    h$ *= 1000003;
    h$ ^= uri.hashCode();
    h$ *= 1000003;
    // An absent optional property contributes 0, which keeps the hash consistent with equals
    // treating two nulls as equal.
    h$ ^= (userId == null) ? 0 : this.userId.hashCode();
    h$ *= 1000003;
    h$ ^= creationDate.hashCode();
    h$ *= 1000003;
    h$ ^= routeId.hashCode();
    h$ *= 1000003;
    h$ ^= trackId.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : this.description.hashCode();
    h$ *= 1000003;
    h$ ^= (address == null) ? 0 : this.address.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : this.type.hashCode();
    h$ *= 1000003;
    h$ ^= position.hashCode();
    h$ *= 1000003;
    h$ ^= (mediaIds == null) ? 0 : this.mediaIds.hashCode();
    h$ *= 1000003;
    h$ ^= (geoId == null) ? 0 : this.geoId.hashCode();
    h$ *= 1000003;
    h$ ^= groupUris.hashCode();
    h$ *= 1000003;
    h$ ^= coordinates.hashCode();
    h$ *= 1000003;
    h$ ^= distanceFromPreviousPoint.hashCode();
    h$ *= 1000003;
    h$ ^= (distanceFromStart == null) ? 0 : this.distanceFromStart.hashCode();
    h$ *= 1000003;
    h$ ^= (distanceFromUser == null) ? 0 : this.distanceFromUser.hashCode();
    h$ *= 1000003;
    h$ ^= (logo == null) ? 0 : this.logo.hashCode();
    return h$;
  }

  /**
   * Returns a new Builder prefilled with every property of this Point; changing the builder does
   * not affect this Point.
   */
  @Override
  public Point.Builder toBuilder() {
    return new $$AutoValue_Point.Builder(this);
  }

  /**
   * All fields start null; a value is checked only when a setter or build sees it.
   */
  static class Builder extends Point.Builder {
    private Long pointId;
    private String uri;
    private Long userId;
    private Long creationDate;
    private Long routeId;
    private Long trackId;
    private String name;
    private String description;
    private String address;
    private PointType type;
    private Integer position;
    private List<Long> mediaIds;
    private Long geoId;
    private String groupUris;
    private Coordinates coordinates;
    private Distance distanceFromPreviousPoint;
    private Distance distanceFromStart;
    private Distance distanceFromUser;
    private Media logo;
    /**
     * Empty builder; every required property must be set before build.
     */
    Builder() {
    }
    /**
     * Copies all nineteen properties through the source's accessors, so a source made by the
     * checking constructor yields a builder that build accepts unchanged.
     */
    private Builder(Point source) {
      this.pointId = source.pointId();
      this.uri = source.uri();
      this.userId = source.userId();
      this.creationDate = source.creationDate();
      this.routeId = source.routeId();
      this.trackId = source.trackId();
      this.name = source.name();
      this.description = source.description();
      this.address = source.address();
      this.type = source.type();
      this.position = source.position();
      this.mediaIds = source.mediaIds();
      this.geoId = source.geoId();
      this.groupUris = source.groupUris();
      this.coordinates = source.coordinates();
      this.distanceFromPreviousPoint = source.distanceFromPreviousPoint();
      this.distanceFromStart = source.distanceFromStart();
      this.distanceFromUser = source.distanceFromUser();
      // Only references are copied, so mediaIds and the other objects are shared with the source.
      this.logo = source.logo();
    }
    /**
     * Setters for required properties throw NullPointerException on null at once, so a bad value
     * fails at the call site rather than at build; each setter returns this for chaining.
     */
    @Override
    public Point.Builder setPointId(Long pointId) {
      if (pointId == null) {
        throw new NullPointerException("Null pointId");
      }
      this.pointId = pointId;
      return this;
    }
    @Override
    public Point.Builder setUri(String uri) {
      if (uri == null) {
        throw new NullPointerException("Null uri");
      }
      this.uri = uri;
      return this;
    }
    /**
     * Optional setters accept null, which clears a value copied in by toBuilder.
     */
    @Override
    public Point.Builder setUserId(Long userId) {
      this.userId = userId;
      return this;
    }
    @Override
    public Point.Builder setCreationDate(Long creationDate) {
      if (creationDate == null) {
        throw new NullPointerException("Null creationDate");
      }
      this.creationDate = creationDate;
      return this;
    }
    @Override
    public Point.Builder setRouteId(Long routeId) {
      if (routeId == null) {
        throw new NullPointerException("Null routeId");
      }
      this.routeId = routeId;
      return this;
    }
    @Override
    public Point.Builder setTrackId(Long trackId) {
      if (trackId == null) {
        throw new NullPointerException("Null trackId");
      }
      this.trackId = trackId;
      return this;
    }
    @Override
    public Point.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public Point.Builder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public Point.Builder setAddress(String address) {
      this.address = address;
      return this;
    }
    @Override
    public Point.Builder setType(PointType type) {
      this.type = type;
      return this;
    }
    @Override
    public Point.Builder setPosition(Integer position) {
      if (position == null) {
        throw new NullPointerException("Null position");
      }
      this.position = position;
      return this;
    }
    @Override
    public Point.Builder setMediaIds(List<Long> mediaIds) {
      // Stores the caller's list itself, not a copy.
      this.mediaIds = mediaIds;
      return this;
    }
    @Override
    public Point.Builder setGeoId(Long geoId) {
      this.geoId = geoId;
      return this;
    }
    @Override
    public Point.Builder setGroupUris(String groupUris) {
      if (groupUris == null) {
        throw new NullPointerException("Null groupUris");
      }
      this.groupUris = groupUris;
      return this;
    }
    @Override
    public Point.Builder setCoordinates(Coordinates coordinates) {
      if (coordinates == null) {
        throw new NullPointerException("Null coordinates");
      }
      this.coordinates = coordinates;
      return this;
    }
    /**
     * Required, even though the other two distance setters accept null.
     */
    @Override
    public Point.Builder setDistanceFromPreviousPoint(Distance distanceFromPreviousPoint) {
      if (distanceFromPreviousPoint == null) {
        throw new NullPointerException("Null distanceFromPreviousPoint");
      }
      this.distanceFromPreviousPoint = distanceFromPreviousPoint;
      return this;
    }
    @Override
    public Point.Builder setDistanceFromStart(Distance distanceFromStart) {
      this.distanceFromStart = distanceFromStart;
      return this;
    }
    @Override
    public Point.Builder setDistanceFromUser(Distance distanceFromUser) {
      this.distanceFromUser = distanceFromUser;
      return this;
    }
    @Override
    public Point.Builder setLogo(Media logo) {
      this.logo = logo;
      return this;
    }
    /**
     * Checks the ten required properties, then constructs; optional ones pass through as set,
     * possibly null.
     */
    @Override
    public Point build() {
      // Collects every missing name rather than stopping at the first, each prefixed by a space.
      String missing = "";
      if (this.pointId == null) {
        missing += " pointId";
      }
      // An empty uri string counts as present; only null is reported.
      if (this.uri == null) {
        missing += " uri";
      }
      if (this.creationDate == null) {
        missing += " creationDate";
      }
      if (this.routeId == null) {
        missing += " routeId";
      }
      if (this.trackId == null) {
        missing += " trackId";
      }
      if (this.name == null) {
        missing += " name";
      }
      // A position of 0 passes; only null counts as missing.
      if (this.position == null) {
        missing += " position";
      }
      if (this.groupUris == null) {
        missing += " groupUris";
      }
      if (this.coordinates == null) {
        missing += " coordinates";
      }
      if (this.distanceFromPreviousPoint == null) {
        missing += " distanceFromPreviousPoint";
      }
      // E.g. with only pointId and name set, the message is "Missing required properties: uri
      // creationDate routeId trackId position groupUris coordinates distanceFromPreviousPoint".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // All nineteen values are passed in the same order as this class's constructor parameters.
      return new AutoValue_Point(
          this.pointId,
          this.uri,
          this.userId,
          this.creationDate,
          this.routeId,
          this.trackId,
          this.name,
          this.description,
          this.address,
          this.type,
          this.position,
          this.mediaIds,
          this.geoId,
          this.groupUris,
          this.coordinates,
          this.distanceFromPreviousPoint,
          this.distanceFromStart,
          this.distanceFromUser,
          this.logo);
    }
  }

}
