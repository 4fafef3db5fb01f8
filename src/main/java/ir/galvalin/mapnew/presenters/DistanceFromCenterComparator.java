/*
 * Orders map points by passing them, together with the center stored at construction, to
 * GeoStatusSpacer.compareDistanceFromCenter, so any sort using this comparator follows that
 * method's ordering.
 */
package ir.galvalin.mapnew.presenters;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.mapnew.models.MapPoint;

import java.util.Comparator;

public final class DistanceFromCenterComparator implements Comparator<MapPoint> {
    public final LatLng center;

    public DistanceFromCenterComparator(LatLng center) {
      this.center = center;
    }

    @Override
    public int compare(MapPoint o1, MapPoint o2) {
      return GeoStatusSpacer.compareDistanceFromCenter(this.center, o1, o2);
    }
}
