/*
 * Groups the route marker classes under one type. It adds nothing to BaseMarker, so anchors stay
 * at the image centre unless a subclass overrides them.
 */
package ir.galvalin.utils.map.marker;

public abstract class BaseRouteMarker extends BaseMarker {

}
