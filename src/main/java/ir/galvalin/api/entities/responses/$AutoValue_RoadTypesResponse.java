/*
 * Immutable response wrapping one required list of road types under the "road_types" key. Equality
 * and hashing use only that list.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.RoadType;

import java.util.List;

@SuppressWarnings("unused")
abstract class $AutoValue_RoadTypesResponse extends RoadTypesResponse {
  private final List<RoadType> roadTypes;

  $AutoValue_RoadTypesResponse(
      final List<RoadType> roadTypes) {
    // A null list fails here with "Null roadTypes" instead of reaching equals or hashCode.
    if (roadTypes == null) {
      throw new NullPointerException("Null roadTypes");
    }
    this.roadTypes = roadTypes;
  }

  /**
   * Names the JSON key for the list; it differs from the Java name.
   */
  @SerializedName("road_types")
  @Override
  public List<RoadType> roadTypes() {
    return roadTypes;
  }

  @Override
  public String toString() {
    return "RoadTypesResponse{"
        + "roadTypes=" + roadTypes
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RoadTypesResponse) {
      final RoadTypesResponse that = (RoadTypesResponse) o;
      // Any RoadTypesResponse with a list that is equal, in order, counts as equal.
      return this.roadTypes.equals(that.roadTypes());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1000003 xored with the list's hash.
    h ^= this.roadTypes.hashCode();
    return h;
  }
}
