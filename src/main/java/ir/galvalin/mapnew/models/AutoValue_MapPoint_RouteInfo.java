/*
 * An immutable value that holds one route shown on the map, with a builder that creates and copies
 * it. Values come in through the Builder setters. Their null checks and the check in build() keep
 * uri, routeId, name, route, regions and roadTypes non-null, while cover, distance and isFavorite
 * may be null. toBuilder() fills a fresh Builder with every property of an instance, so a changed
 * copy is made by calling one setter and then build() again. equals and hashCode read the same
 * nine properties and null-check only the three optional ones.
 */
package ir.galvalin.mapnew.models;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.route.Route;

/**
 * Instances come only from Builder.build(), because the constructor is private.
 */
final class AutoValue_MapPoint_RouteInfo extends MapPoint.RouteInfo {

  private final String uri;

  private final Long routeId;

  private final String name;

  private final Route route;

  private final String regions;

  private final String roadTypes;

  private final Media cover;

  private final Distance distance;

  private final Boolean isFavorite;

  /**
   * Stores its arguments without checks and relies on build() having already rejected a null in
   * any required property.
   */
  private AutoValue_MapPoint_RouteInfo(
      String uri,
      Long routeId,
      String name,
      Route route,
      String regions,
      String roadTypes,
      Media cover,
      Distance distance,
      Boolean isFavorite) {
    this.uri = uri;
    this.routeId = routeId;
    this.name = name;
    this.route = route;
    this.regions = regions;
    this.roadTypes = roadTypes;
    this.cover = cover;
    this.distance = distance;
    this.isFavorite = isFavorite;
  }

  @Override
  public String uri() {
    return uri;
  }

  @Override
  public Long routeId() {
    return routeId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public Route route() {
    return route;
  }

  @Override
  public String regions() {
    return regions;
  }

  @Override
  public String roadTypes() {
    return roadTypes;
  }

  @Override
  public Media cover() {
    return cover;
  }

  @Override
  public Distance distance() {
    return distance;
  }

  @Override
  public Boolean isFavorite() {
    return isFavorite;
  }

  @Override
  public String toString() {
    return "RouteInfo{"
        + "uri=" + uri + ", "
        + "routeId=" + routeId + ", "
        + "name=" + name + ", "
        + "route=" + route + ", "
        + "regions=" + regions + ", "
        + "roadTypes=" + roadTypes + ", "
        + "cover=" + cover + ", "
        + "distance=" + distance + ", "
        + "isFavorite=" + isFavorite
        + "}";
  }

  /**
   * Accepts any MapPoint.RouteInfo and reads the other side through its accessors, so equality
   * does not depend on the concrete class. The six required fields are compared with equals
   * directly, since build() keeps them non-null. The three optional ones count as equal when both
   * sides are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapPoint.RouteInfo) {
      MapPoint.RouteInfo that = (MapPoint.RouteInfo) o;
      return (this.uri.equals(that.uri()))
           && (this.routeId.equals(that.routeId()))
           && (this.name.equals(that.name()))
           && (this.route.equals(that.route()))
           && (this.regions.equals(that.regions()))
           && (this.roadTypes.equals(that.roadTypes()))
           && ((this.cover == null) ? (that.cover() == null) : this.cover.equals(that.cover()))
           && ((this.distance == null) ? (that.distance() == null) : this.distance.equals(that.distance()))
           && ((this.isFavorite == null) ? (that.isFavorite() == null) : this.isFavorite.equals(that.isFavorite()));
    }
    return false;
  }

  /**
   * Folds the properties in the same order as equals. It multiplies the running value by a fixed
   * constant and then XORs in each property's hash, using 0 for a null optional property, so equal
   * instances get equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= uri.hashCode();
    h$ *= 1000003;
    h$ ^= routeId.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= route.hashCode();
    h$ *= 1000003;
    h$ ^= regions.hashCode();
    h$ *= 1000003;
    h$ ^= roadTypes.hashCode();
    h$ *= 1000003;
    h$ ^= (cover == null) ? 0 : cover.hashCode();
    h$ *= 1000003;
    h$ ^= (distance == null) ? 0 : distance.hashCode();
    h$ *= 1000003;
    h$ ^= (isFavorite == null) ? 0 : isFavorite.hashCode();
    return h$;
  }

  /**
   * Returns a new Builder loaded from this instance. Building from it yields a separate object and
   * leaves this one unchanged, which MapPoint.RouteInfo.withFavoritesStatus depends on.
   */
  @Override
  public MapPoint.RouteInfo.Builder toBuilder() {
    return new AutoValue_MapPoint_RouteInfo.Builder(this);
  }

  /**
   * A mutable accumulator. The no-argument constructor starts with every property null, so all six
   * required properties must be set before build().
   */
  static final class Builder extends MapPoint.RouteInfo.Builder {
    private String uri;
    private Long routeId;
    private String name;
    private Route route;
    private String regions;
    private String roadTypes;
    private Media cover;
    private Distance distance;
    private Boolean isFavorite;
    Builder() {
    }
    /**
     * Copies straight from the accessors without the setter null checks. For a built source, the
     * required values are already non-null.
     */
    private Builder(MapPoint.RouteInfo source) {
      this.uri = source.uri();
      this.routeId = source.routeId();
      this.name = source.name();
      this.route = source.route();
      this.regions = source.regions();
      this.roadTypes = source.roadTypes();
      this.cover = source.cover();
      this.distance = source.distance();
      this.isFavorite = source.isFavorite();
    }
    /**
     * Rejects null when the value is set, so the error appears at the call that passes it rather
     * than later in build(). The same holds for the other five required setters.
     */
    @Override
    public MapPoint.RouteInfo.Builder setUri(String uri) {
      if (uri == null) {
        throw new NullPointerException("Null uri");
      }
      this.uri = uri;
      return this;
    }
    @Override
    public MapPoint.RouteInfo.Builder setRouteId(Long routeId) {
      if (routeId == null) {
        throw new NullPointerException("Null routeId");
      }
      this.routeId = routeId;
      return this;
    }
    @Override
    public MapPoint.RouteInfo.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public MapPoint.RouteInfo.Builder setRoute(Route route) {
      if (route == null) {
        throw new NullPointerException("Null route");
      }
      this.route = route;
      return this;
    }
    @Override
    public MapPoint.RouteInfo.Builder setRegions(String regions) {
      if (regions == null) {
        throw new NullPointerException("Null regions");
      }
      this.regions = regions;
      return this;
    }
    @Override
    public MapPoint.RouteInfo.Builder setRoadTypes(String roadTypes) {
      if (roadTypes == null) {
        throw new NullPointerException("Null roadTypes");
      }
      this.roadTypes = roadTypes;
      return this;
    }
    /**
     * Optional property: null is stored as given, and equals and hashCode later treat it as null.
     */
    @Override
    public MapPoint.RouteInfo.Builder setCover(Media cover) {
      this.cover = cover;
      return this;
    }
    @Override
    public MapPoint.RouteInfo.Builder setDistance(Distance distance) {
      this.distance = distance;
      return this;
    }
    @Override
    public MapPoint.RouteInfo.Builder setIsFavorite(Boolean isFavorite) {
      this.isFavorite = isFavorite;
      return this;
    }
    @Override
    public MapPoint.RouteInfo build() {
      // Collects the name of each unset required property so that one exception lists all of them.
      // With uri and name unset, the message reads "Missing required properties: uri name".
      String missing = "";
      if (this.uri == null) {
        missing += " uri";
      }
      if (this.routeId == null) {
        missing += " routeId";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.route == null) {
        missing += " route";
      }
      if (this.regions == null) {
        missing += " regions";
      }
      if (this.roadTypes == null) {
        missing += " roadTypes";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all six required properties are set; the optional ones pass through,
      // null or not.
      return new AutoValue_MapPoint_RouteInfo(
          this.uri,
          this.routeId,
          this.name,
          this.route,
          this.regions,
          this.roadTypes,
          this.cover,
          this.distance,
          this.isFavorite);
    }
  }

}
