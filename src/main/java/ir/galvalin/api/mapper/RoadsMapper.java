package ir.galvalin.api.mapper;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.model.SnappedPoint;

import java.util.ArrayList;
import java.util.List;

public class RoadsMapper {

    // Splits the snapped points into segments, each ending at a point that maps to an original input point
    public static List<List<LatLng>> snappedPointToAndroidLatLng(SnappedPoint[] points) {
        final List<List<LatLng>> allPoints = new ArrayList<>();
        final List<LatLng> subLatLng = new ArrayList<>();
        for (SnappedPoint sp : points) {
            subLatLng.add(new LatLng(sp.location.lat, sp.location.lng));
            // A point with an original index closes the current segment as its last element.
            // Points after the last such point are dropped. For example, indices [0, -1, 1, -1]
            // give [[p0], [p1, p2]], and p3 is dropped.
            if (sp.originalIndex > -1) {
                // A copy is needed because subLatLng is cleared and reused.
                allPoints.add(new ArrayList<>(subLatLng));
                subLatLng.clear();
            }
        }
        return allPoints;
    }

}
