/*
 * Immutable value class behind RouteInfo.create. It holds routes, points, roadTypes and regions,
 * and the constructor rejects null in any of them with a NullPointerException that names the
 * field. The lists are stored as passed in, not copied, so later changes to them show through the
 * accessors. equals and hashCode both use all four fields in the same order, so equal values
 * always hash alike.
 */
package ir.galvalin.routes.more._map.model;

import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;

import java.util.List;

final class AutoValue_IMapRoutesInfoModel_RouteInfo extends IMapRoutesInfoModel.RouteInfo {

  private final List<Route> routes;

  private final List<Point> points;

  private final String roadTypes;

  private final String regions;

  AutoValue_IMapRoutesInfoModel_RouteInfo(
      List<Route> routes,
      List<Point> points,
      String roadTypes,
      String regions) {
    // Checks run in field order, so with both routes and points null the message is "Null routes".
    if (routes == null) {
      throw new NullPointerException("Null routes");
    }
    this.routes = routes;
    if (points == null) {
      throw new NullPointerException("Null points");
    }
    this.points = points;
    if (roadTypes == null) {
      throw new NullPointerException("Null roadTypes");
    }
    this.roadTypes = roadTypes;
    if (regions == null) {
      throw new NullPointerException("Null regions");
    }
    this.regions = regions;
  }

  @Override
  public List<Route> routes() {
    return routes;
  }

  @Override
  public List<Point> points() {
    return points;
  }

  @Override
  public String roadTypes() {
    return roadTypes;
  }

  @Override
  public String regions() {
    return regions;
  }

  @Override
  public String toString() {
    // Prints the fields in declaration order.
    return "RouteInfo{"
        + "routes=" + routes + ", "
        + "points=" + points + ", "
        + "roadTypes=" + roadTypes + ", "
        + "regions=" + regions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Tests against RouteInfo, not this class, so any RouteInfo whose four accessors return equal
    // values counts as equal.
    if (o instanceof IMapRoutesInfoModel.RouteInfo) {
      IMapRoutesInfoModel.RouteInfo that = (IMapRoutesInfoModel.RouteInfo) o;
      return (this.routes.equals(that.routes()))
           && (this.points.equals(that.points()))
           && (this.roadTypes.equals(that.roadTypes()))
           && (this.regions.equals(that.regions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash. After
    // the first field h$ is 1000003 ^ routes.hashCode(), and int overflow simply wraps. The order
    // matters, so swapping the roadTypes and regions strings usually changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= routes.hashCode();
    h$ *= 1000003;
    h$ ^= points.hashCode();
    h$ *= 1000003;
    h$ ^= roadTypes.hashCode();
    h$ *= 1000003;
    h$ ^= regions.hashCode();
    return h$;
  }

}
