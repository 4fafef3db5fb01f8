/*
 * Immutable value bundling a route result: a required routes list plus optional road types, users,
 * geo, media and points lists that may be null. Only the road types accessor has a JSON name
 * override here, "road_types". equals, hashCode and toString all cover the same six lists in the
 * same order, so a new field has to be added to all three and to the constructor.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.RoadType;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;

import java.util.List;

abstract class $AutoValue_RoutesResponse extends RoutesResponse {

  private final List<Route> routes;
  private final List<RoadType> roadTypes;
  private final List<User> users;
  private final List<Geo> geo;
  private final List<Media> media;
  private final List<Point> points;

  $AutoValue_RoutesResponse(
      List<Route> routes,
      List<RoadType> roadTypes,
      List<User> users,
      List<Geo> geo,
      List<Media> media,
      List<Point> points) {
    // Only routes is checked; the other five lists are stored as given, null included.
    if (routes == null) {
      throw new NullPointerException("Null routes");
    }
    this.routes = routes;
    this.roadTypes = roadTypes;
    this.users = users;
    this.geo = geo;
    this.media = media;
    this.points = points;
  }

  @Override
  public List<Route> routes() {
    return routes;
  }

  @SerializedName("road_types")
  @Override
  public List<RoadType> roadTypes() {
    return roadTypes;
  }

  @Override
  public List<User> users() {
    return users;
  }

  @Override
  public List<Geo> geo() {
    return geo;
  }

  @Override
  public List<Media> media() {
    return media;
  }

  @Override
  public List<Point> points() {
    return points;
  }

  @Override
  public String toString() {
    return "RoutesResponse{"
        + "routes=" + routes + ", "
        + "roadTypes=" + roadTypes + ", "
        + "users=" + users + ", "
        + "geo=" + geo + ", "
        + "media=" + media + ", "
        + "points=" + points
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RoutesResponse) {
      RoutesResponse that = (RoutesResponse) o;
      // routes is compared directly because it can never be null; each optional list matches when
      // both sides are null or its equals agrees.
      return (this.routes.equals(that.routes()))
           && (this.roadTypes == null ? that.roadTypes() == null : this.roadTypes.equals(that.roadTypes()))
           && (this.users == null ? that.users() == null : this.users.equals(that.users()))
           && (this.geo == null ? that.geo() == null : this.geo.equals(that.geo()))
           && (this.media == null ? that.media() == null : this.media.equals(that.media()))
           && (this.points == null ? that.points() == null : this.points.equals(that.points()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 1000003 and then XORs in the field hash, using 0
    // for a null list. Both steps are reversible for a fixed input, so a null list and an empty
    // list (hash 1) in the same slot always give different final hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= routes.hashCode();
    h$ *= 1000003;
    h$ ^= (roadTypes == null) ? 0 : roadTypes.hashCode();
    h$ *= 1000003;
    h$ ^= (users == null) ? 0 : users.hashCode();
    h$ *= 1000003;
    h$ ^= (geo == null) ? 0 : geo.hashCode();
    h$ *= 1000003;
    h$ ^= (media == null) ? 0 : media.hashCode();
    h$ *= 1000003;
    h$ ^= (points == null) ? 0 : points.hashCode();
    return h$;
  }

}
