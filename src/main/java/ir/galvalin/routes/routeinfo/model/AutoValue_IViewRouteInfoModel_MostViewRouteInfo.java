/*
 * Immutable value that bundles a route with its road types, its user, that user's geo entry and
 * avatar, and the route's points. The constructor throws a NullPointerException naming the first
 * null part it finds. The two list fields keep the references they were given, so changes the
 * caller makes to those lists show through the accessors and can change equals and hashCode
 * afterwards.
 */
package ir.galvalin.routes.routeinfo.model;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.RoadType;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;

import java.util.List;

final class AutoValue_IViewRouteInfoModel_MostViewRouteInfo extends IViewRouteInfoModel.MostViewRouteInfo {

  private final Route route;
  private final List<RoadType> roadTypes;
  private final User user;
  private final Geo userGeo;
  private final Media userAvatar;
  private final List<Point> points;

  AutoValue_IViewRouteInfoModel_MostViewRouteInfo(
      Route route,
      List<RoadType> roadTypes,
      User user,
      Geo userGeo,
      Media userAvatar,
      List<Point> points) {
    if (route == null) {
      throw new NullPointerException("Null route");
    }
    this.route = route;
    if (roadTypes == null) {
      throw new NullPointerException("Null roadTypes");
    }
    // Stores the caller's reference rather than a copy; an empty list is accepted.
    this.roadTypes = roadTypes;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    if (userGeo == null) {
      throw new NullPointerException("Null userGeo");
    }
    this.userGeo = userGeo;
    if (userAvatar == null) {
      throw new NullPointerException("Null userAvatar");
    }
    this.userAvatar = userAvatar;
    if (points == null) {
      throw new NullPointerException("Null points");
    }
    this.points = points;
  }

  @Override
  public Route route() {
    return route;
  }

  @Override
  public List<RoadType> roadTypes() {
    return roadTypes;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public Geo userGeo() {
    return userGeo;
  }

  @Override
  public Media userAvatar() {
    return userAvatar;
  }

  @Override
  public List<Point> points() {
    return points;
  }

  @Override
  public String toString() {
    // Prints all six parts, with the lists rendered through their own toString, so a route with
    // many points produces a long string.
    return "MostViewRouteInfo{"
        + "route=" + route + ", "
        + "roadTypes=" + roadTypes + ", "
        + "user=" + user + ", "
        + "userGeo=" + userGeo + ", "
        + "userAvatar=" + userAvatar + ", "
        + "points=" + points
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IViewRouteInfoModel.MostViewRouteInfo) {
      IViewRouteInfoModel.MostViewRouteInfo that = (IViewRouteInfoModel.MostViewRouteInfo) o;
      // The list parts compare element by element and in order, so the same points in a different
      // order make the values unequal.
      return (this.route.equals(that.route()))
           && (this.roadTypes.equals(that.roadTypes()))
           && (this.user.equals(that.user()))
           && (this.userGeo.equals(that.userGeo()))
           && (this.userAvatar.equals(that.userAvatar()))
           && (this.points.equals(that.points()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR chain as the other value types; a list's hash
    // depends on its element order, matching equals.
    int h = 1;
    h *= 1000003;
    h ^= this.route.hashCode();
    h *= 1000003;
    h ^= this.roadTypes.hashCode();
    h *= 1000003;
    h ^= this.user.hashCode();
    h *= 1000003;
    h ^= this.userGeo.hashCode();
    h *= 1000003;
    h ^= this.userAvatar.hashCode();
    h *= 1000003;
    h ^= this.points.hashCode();
    return h;
  }

}
