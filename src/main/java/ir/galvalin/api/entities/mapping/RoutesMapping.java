package ir.galvalin.api.entities.mapping;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.entities.routes.RoadTypeWithResources;
import ir.galvalin.api.entities.routes.point.Point;

/**
 * An util class to convert server specific ids and other things, to mobile
 * something
 */
public final class RoutesMapping {

  /**
   * Built on the first lookup and kept afterwards. It is not synchronized, so concurrent first
   * calls may each build an identical table.
   */
  private static SparseArray<RoadTypeWithResources> roadTypesMapping;

  /**
   * returns a desired road type, (RoadTypeWithResources) according to its API
   * id,(roadTypeId)
   */
  @Nullable
  public static RoadTypeWithResources knownRoadTypeFromId(final int id) {
    if (roadTypesMapping == null) {
      // Only known road types are mapped, others are unknown...
      final SparseArray<RoadTypeWithResources> mapping = new SparseArray<>(RoadTypeWithResources.values().length);
      for (final RoadTypeWithResources knownRoad : RoadTypeWithResources.values()) {
        // append is fastest with ascending ids. Unordered ids still land correctly, and a repeated
        // id keeps the later constant.
        mapping.append(knownRoad.getRoadTypeId(), knownRoad);
      }
      roadTypesMapping = mapping;
    }
    // Returns null for ids that no RoadTypeWithResources constant carries.
    return roadTypesMapping.get(id);
  }

  /**
   * Converts a point to a {@link LatLng} object
   */
  public static LatLng pointToLatLng(final Point point) {
    // LatLng takes latitude first, then longitude.
    return new LatLng(point.coordinates().lat(), point.coordinates().lon());
  }
}
