/*
 * Abstract value type for the map entry of a route, holding the route id and URI, smoothed LatLng
 * coordinates, the route's Point objects and place ids. As with the other items, builder() presets
 * wasAttachedToPresenter to false and getImplClass names the implementation class.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.ui.custom.recyclerview.delegate.IMvpDelegateItemBuilder;

import java.util.List;

public abstract class RouteInfoMapItem extends RouteInfoContentItem {

  public static Class<?> getImplClass() {
    return AutoValue_RouteInfoMapItem.class;
  }

  public abstract Long routeId();

  public abstract String routeUri();

  /**
   * Google Maps LatLng values kept apart from points(); nothing here derives one list from the
   * other.
   */
  public abstract List<LatLng> smoothRoutePoints();

  public abstract List<Point> points();

  public abstract List<Long> placeIds();

  public static Builder builder() {
    return new AutoValue_RouteInfoMapItem.Builder()
        .setWasAttachedToPresenter(false);
  }

  abstract public static class Builder implements IMvpDelegateItemBuilder {

    public abstract Builder setRouteId(Long routeId);

    public abstract Builder setRouteUri(String routeUri);

    public abstract Builder setSmoothRoutePoints(List<LatLng> smoothRoutePoints);

    public abstract Builder setPoints(List<Point> points);

    /**
     * Place ids are a list of their own, with no length tied to either point list.
     */
    public abstract Builder setPlaceIds(List<Long> placeIds);

    @Override
    public abstract Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter);

    @Override
    public abstract RouteInfoMapItem build();
  }

  @Override
  public abstract Builder toBuilder();

  @Override
  public abstract Boolean wasAttachedToPresenter();
}
