/*
 * Holds an immutable route and its list of points, created through
 * IStartRouteModel.RouteInfo.create. The constructor rejects null for either field. Equality, hash
 * and text form are all derived from both fields.
 */
package ir.galvalin.routes.startroute.model;

import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;

import java.util.List;

final class AutoValue_IStartRouteModel_RouteInfo extends IStartRouteModel.RouteInfo {

  private final Route route;
  private final List<Point> points;

  AutoValue_IStartRouteModel_RouteInfo(
      Route route,
      List<Point> points) {
    if (route == null) {
      throw new NullPointerException("Null route");
    }
    this.route = route;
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
  public List<Point> points() {
    return points;
  }

  @Override
  public String toString() {
    return "RouteInfo{"
        + "route=" + route + ", "
        + "points=" + points
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any RouteInfo implementation through its accessors, not only against this
    // class.
    if (o instanceof IStartRouteModel.RouteInfo) {
      IStartRouteModel.RouteInfo that = (IStartRouteModel.RouteInfo) o;
      return (this.route.equals(that.route()))
           && (this.points.equals(that.points()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes with multiplier 1000003 and XOR, so both fields affect the
    // result. The list hash also depends on the order of the points.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= route.hashCode();
    h$ *= 1000003;
    h$ ^= points.hashCode();
    return h$;
  }

}
