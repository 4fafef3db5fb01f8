/*
 * Adds a cached hash code to MapPoint values and uses it to reject unequal points quickly in
 * equals.
 */
package ir.galvalin.mapnew.models;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.entities.routes.Distance;

final class AutoValue_MapPoint extends $AutoValue_MapPoint {

  /**
   * Written before hashCode$Memoized is set; volatile makes the cached value visible to any thread
   * that sees the flag true.
   */
  private transient volatile int hashCode;
  private transient volatile boolean hashCode$Memoized;

  AutoValue_MapPoint(
      MapPoint.Type type,
      LatLng position,
      Distance distance,
      MapPoint.RouteInfo routeInfo,
      MapPoint.PlaceInfo placeInfo,
      MapPoint.UserInfo userInfo) {
    super(
        type,
        position,
        distance,
        routeInfo,
        placeInfo,
        userInfo);
  }

  @Override
  public int hashCode() {
    // Double-checked: the unlocked test skips locking once cached, and the locked test stops two
    // threads both computing it.
    if (!hashCode$Memoized) {
      synchronized (this) {
        if (!hashCode$Memoized) {
          hashCode = super.hashCode();
          hashCode$Memoized = true;
        }
      }
    }
    return hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only AutoValue_MapPoint instances can be equal here; differing cached hashes prove
    // inequality before the full field comparison runs.
    return (o instanceof AutoValue_MapPoint)
        && (hashCode() == o.hashCode())
        && super.equals(o);
  }

}
