/*
 * Holds the map data for one route in the info list: its id and URI, place ids, raw points, an
 * optional list of smoothed LatLng points, and an attachment flag. Instances are created only
 * through the nested Builder, whose build() rejects any missing required property, and toBuilder()
 * seeds a new builder from an existing item. Equality and hashing cover all six fields, with
 * smoothRoutePoints as the only one that may be null.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.entities.routes.point.Point;

import java.util.List;

final class AutoValue_RouteInfoMapItem extends RouteInfoMapItem {

  private final Long routeId;
  private final String routeUri;
  /**
   * The lists are stored by reference, not copied, so outside changes to them change this item's
   * equals and hashCode results.
   */
  private final List<Long> placeIds;
  private final List<Point> points;
  /**
   * Optional: may be null, because setSmoothRoutePoints accepts null and build() does not check
   * it.
   */
  private final List<LatLng> smoothRoutePoints;
  private final Boolean wasAttachedToPresenter;

  private AutoValue_RouteInfoMapItem(
      Long routeId,
      String routeUri,
      List<Long> placeIds,
      List<Point> points,
      List<LatLng> smoothRoutePoints,
      Boolean wasAttachedToPresenter) {
    this.routeId = routeId;
    this.routeUri = routeUri;
    this.placeIds = placeIds;
    this.points = points;
    this.smoothRoutePoints = smoothRoutePoints;
    this.wasAttachedToPresenter = wasAttachedToPresenter;
  }

  @Override
  public Long routeId() {
    return routeId;
  }

  @Override
  public String routeUri() {
    return routeUri;
  }

  @Override
  public List<Long> placeIds() {
    return placeIds;
  }

  @Override
  public List<Point> points() {
    return points;
  }

  @Override
  public List<LatLng> smoothRoutePoints() {
    return smoothRoutePoints;
  }

  @Override
  public Boolean wasAttachedToPresenter() {
    return wasAttachedToPresenter;
  }

  @Override
  public String toString() {
    return "RouteInfoMapItem{"
        + "routeId=" + routeId + ", "
        + "routeUri=" + routeUri + ", "
        + "placeIds=" + placeIds + ", "
        + "points=" + points + ", "
        + "smoothRoutePoints=" + smoothRoutePoints + ", "
        + "wasAttachedToPresenter=" + wasAttachedToPresenter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RouteInfoMapItem) {
      RouteInfoMapItem that = (RouteInfoMapItem) o;
      // Calls equals directly on the required fields, which build() guarantees are non-null, and
      // uses the null-safe comparison only for smoothRoutePoints. Any RouteInfoMapItem with the
      // same values counts as equal.
      return (this.routeId.equals(that.routeId()))
          && (this.routeUri.equals(that.routeUri()))
          && (this.placeIds.equals(that.placeIds()))
          && (this.points.equals(that.points()))
          && (this.smoothRoutePoints == null ? that.smoothRoutePoints() == null : this.smoothRoutePoints.equals(that.smoothRoutePoints()))
          && (this.wasAttachedToPresenter.equals(that.wasAttachedToPresenter()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003 then XOR step per field as equals' field order, so equal
    // items hash alike; a null smoothRoutePoints contributes 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= routeId.hashCode();
    h$ *= 1000003;
    h$ ^= routeUri.hashCode();
    h$ *= 1000003;
    h$ ^= placeIds.hashCode();
    h$ *= 1000003;
    h$ ^= points.hashCode();
    h$ *= 1000003;
    h$ ^= (smoothRoutePoints == null) ? 0 : smoothRoutePoints.hashCode();
    h$ *= 1000003;
    h$ ^= wasAttachedToPresenter.hashCode();
    return h$;
  }

  @Override
  public RouteInfoMapItem.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends RouteInfoMapItem.Builder {
    private Long routeId;
    private String routeUri;
    private List<Long> placeIds;
    private List<Point> points;
    private List<LatLng> smoothRoutePoints;
    private Boolean wasAttachedToPresenter;
    Builder() {
    }
    /**
     * Shares the source's list objects rather than copying them.
     */
    private Builder(RouteInfoMapItem source) {
      routeId = source.routeId();
      routeUri = source.routeUri();
      placeIds = source.placeIds();
      points = source.points();
      smoothRoutePoints = source.smoothRoutePoints();
      wasAttachedToPresenter = source.wasAttachedToPresenter();
    }
    @Override
    public RouteInfoMapItem.Builder setRouteId(Long routeId) {
      if (routeId == null) {
        throw new NullPointerException("Null routeId");
      }
      this.routeId = routeId;
      return this;
    }
    @Override
    public RouteInfoMapItem.Builder setRouteUri(String routeUri) {
      if (routeUri == null) {
        throw new NullPointerException("Null routeUri");
      }
      this.routeUri = routeUri;
      return this;
    }
    @Override
    public RouteInfoMapItem.Builder setPlaceIds(List<Long> placeIds) {
      if (placeIds == null) {
        throw new NullPointerException("Null placeIds");
      }
      this.placeIds = placeIds;
      return this;
    }
    @Override
    public RouteInfoMapItem.Builder setPoints(List<Point> points) {
      if (points == null) {
        throw new NullPointerException("Null points");
      }
      this.points = points;
      return this;
    }
    /**
     * Accepts null so a previously set or copied list of smoothed points can be cleared.
     */
    @Override
    public RouteInfoMapItem.Builder setSmoothRoutePoints(List<LatLng> smoothRoutePoints) {
      this.smoothRoutePoints = smoothRoutePoints;
      return this;
    }
    @Override
    public RouteInfoMapItem.Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter) {
      if (wasAttachedToPresenter == null) {
        throw new NullPointerException("Null wasAttachedToPresenter");
      }
      this.wasAttachedToPresenter = wasAttachedToPresenter;
      return this;
    }
    /**
     * Checks only the five required properties, names every missing one in the exception, and
     * leaves smoothRoutePoints free to be null.
     */
    @Override
    public RouteInfoMapItem build() {
      String missing = "";
      if (routeId == null) {
        missing += " routeId";
      }
      if (routeUri == null) {
        missing += " routeUri";
      }
      if (placeIds == null) {
        missing += " placeIds";
      }
      if (points == null) {
        missing += " points";
      }
      if (wasAttachedToPresenter == null) {
        missing += " wasAttachedToPresenter";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RouteInfoMapItem(
          this.routeId,
          this.routeUri,
          this.placeIds,
          this.points,
          this.smoothRoutePoints,
          this.wasAttachedToPresenter);
    }
  }

}
