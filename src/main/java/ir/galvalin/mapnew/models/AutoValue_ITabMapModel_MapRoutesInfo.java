/*
 * Immutable pair of a route list and a point list, both required. The lists are stored as passed,
 * so later changes to them through the caller's reference show through routes(), points(), equals
 * and hashCode.
 */
package ir.galvalin.mapnew.models;

import ir.galvalin.api.entities.routes.point.Point;

import java.util.List;

final class AutoValue_ITabMapModel_MapRoutesInfo extends ITabMapModel.MapRoutesInfo {

  private final List<MapPoint.RouteInfo> routes;
  private final List<Point> points;

  AutoValue_ITabMapModel_MapRoutesInfo(
      List<MapPoint.RouteInfo> routes,
      List<Point> points) {
    // Null lists are rejected; empty lists are accepted.
    if (routes == null) {
      throw new NullPointerException("Null routes");
    }
    this.routes = routes;
    if (points == null) {
      throw new NullPointerException("Null points");
    }
    this.points = points;
  }

  @Override
  public List<MapPoint.RouteInfo> routes() {
    return routes;
  }

  @Override
  public List<Point> points() {
    return points;
  }

  @Override
  public String toString() {
    return "MapRoutesInfo{"
        + "routes=" + routes + ", "
        + "points=" + points
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ITabMapModel.MapRoutesInfo) {
      ITabMapModel.MapRoutesInfo that = (ITabMapModel.MapRoutesInfo) o;
      // Uses List.equals, so equality needs the same elements in the same order.
      return this.routes.equals(that.routes())
          && this.points.equals(that.points());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two list hashes with the same multiply-then-XOR steps used by the other value
    // types here.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= routes.hashCode();
    h$ *= 1000003;
    h$ ^= points.hashCode();
    return h$;
  }

}
