/*
 * Holds a route with its points as an immutable value. Neither field may be null, and equality,
 * hashing and the text form all come from both fields, so two instances with an equal route and an
 * equal points list are interchangeable.
 */
package ir.galvalin.routes.startedroutetabs.tabs.map.model;

import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;

import java.util.List;

final class AutoValue_IStartedRouteMapModel_RouteAndPointsInfo extends IStartedRouteMapModel.RouteAndPointsInfo {

  private final Route route;

  private final List<Point> points;

  AutoValue_IStartedRouteMapModel_RouteAndPointsInfo(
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
    return "RouteAndPointsInfo{"
        + "route=" + route + ", "
        + "points=" + points
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any RouteAndPointsInfo, not just this class, and compares through its accessors.
    if (o instanceof IStartedRouteMapModel.RouteAndPointsInfo) {
      IStartedRouteMapModel.RouteAndPointsInfo that = (IStartedRouteMapModel.RouteAndPointsInfo) o;
      return (this.route.equals(that.route()))
           && (this.points.equals(that.points()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, so the
    // order, route then points, affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= route.hashCode();
    h$ *= 1000003;
    h$ ^= points.hashCode();
    return h$;
  }

}
