/*
 * Immutable map point value with required type and position and optional distance, route, place
 * and user info. Equality and hashing cover all six fields, treating optional nulls as values.
 * Builder creates new points and copies existing ones.
 */
package ir.galvalin.mapnew.models;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.entities.routes.Distance;

abstract class $AutoValue_MapPoint extends MapPoint {

  private final Type type;
  private final LatLng position;
  private final Distance distance;
  private final RouteInfo routeInfo;
  private final PlaceInfo placeInfo;
  private final UserInfo userInfo;

  /**
   * Type and position are rejected when null; the four optional fields may be null.
   */
  $AutoValue_MapPoint(
      Type type,
      LatLng position,
      Distance distance,
      RouteInfo routeInfo,
      PlaceInfo placeInfo,
      UserInfo userInfo) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (position == null) {
      throw new NullPointerException("Null position");
    }
    this.position = position;
    this.distance = distance;
    this.routeInfo = routeInfo;
    this.placeInfo = placeInfo;
    this.userInfo = userInfo;
  }

  @Override
  public Type type() {
    return type;
  }

  @Override
  public LatLng position() {
    return position;
  }

  @Override
  public Distance distance() {
    return distance;
  }

  @Override
  public RouteInfo routeInfo() {
    return routeInfo;
  }

  @Override
  public PlaceInfo placeInfo() {
    return placeInfo;
  }

  @Override
  public UserInfo userInfo() {
    return userInfo;
  }

  @Override
  public String toString() {
    return "MapPoint{"
        + "type=" + type + ", "
        + "position=" + position + ", "
        + "distance=" + distance + ", "
        + "routeInfo=" + routeInfo + ", "
        + "placeInfo=" + placeInfo + ", "
        + "userInfo=" + userInfo
        + "}";
  }

  /**
   * Accepts any MapPoint and compares through its accessors, so instances of other MapPoint
   * subclasses can be equal; optional fields match when both are null or equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapPoint) {
      MapPoint that = (MapPoint) o;
      return this.type.equals(that.type())
          && this.position.equals(that.position())
          && (this.distance == null ? that.distance() == null : this.distance.equals(that.distance()))
          && (this.routeInfo == null ? that.routeInfo() == null : this.routeInfo.equals(that.routeInfo()))
          && (this.placeInfo == null ? that.placeInfo() == null : this.placeInfo.equals(that.placeInfo()))
          && (this.userInfo == null ? that.userInfo() == null : this.userInfo.equals(that.userInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs the next field's hash, a null field counting as 0;
    // e.g. h becomes 1000003 before type's hash is mixed in. Overflow wraps, as int arithmetic
    // does.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= position.hashCode();
    h$ *= 1000003;
    h$ ^= (distance == null) ? 0 : distance.hashCode();
    h$ *= 1000003;
    h$ ^= (routeInfo == null) ? 0 : routeInfo.hashCode();
    h$ *= 1000003;
    h$ ^= (placeInfo == null) ? 0 : placeInfo.hashCode();
    h$ *= 1000003;
    h$ ^= (userInfo == null) ? 0 : userInfo.hashCode();
    return h$;
  }

  /**
   * The returned builder starts from this point's values; building it leaves this point unchanged.
   */
  @Override
  public MapPoint.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable and not synchronized; fields start null, so type and position must be set before
   * build.
   */
  static class Builder extends MapPoint.Builder {
    private Type type;
    private LatLng position;
    private Distance distance;
    private RouteInfo routeInfo;
    private PlaceInfo placeInfo;
    private UserInfo userInfo;
    Builder() {
    }
    /**
     * Copies all six values, so build succeeds without further setters.
     */
    private Builder(MapPoint source) {
      this.type = source.type();
      this.position = source.position();
      this.distance = source.distance();
      this.routeInfo = source.routeInfo();
      this.placeInfo = source.placeInfo();
      this.userInfo = source.userInfo();
    }
    /**
     * Rejects null at once, unlike build, which reports every missing field together.
     */
    @Override
    public MapPoint.Builder setType(Type type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public MapPoint.Builder setPosition(LatLng position) {
      if (position == null) {
        throw new NullPointerException("Null position");
      }
      this.position = position;
      return this;
    }
    @Override
    public MapPoint.Builder setDistance(Distance distance) {
      this.distance = distance;
      return this;
    }
    @Override
    public MapPoint.Builder setRouteInfo(RouteInfo routeInfo) {
      this.routeInfo = routeInfo;
      return this;
    }
    @Override
    public MapPoint.Builder setPlaceInfo(PlaceInfo placeInfo) {
      this.placeInfo = placeInfo;
      return this;
    }
    @Override
    public MapPoint.Builder setUserInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
      return this;
    }
    /**
     * Collects the name of each missing required field before failing; with neither set the
     * message is "Missing required properties: type position". Optional fields left unset stay
     * null.
     */
    @Override
    public MapPoint build() {
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (this.position == null) {
        missing += " position";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapPoint(
          this.type,
          this.position,
          this.distance,
          this.routeInfo,
          this.placeInfo,
          this.userInfo);
    }
  }

}
