/*
 * Immutable response holding a required Integer count and a required list of road types, whose
 * accessor carries the "road_types" key. equals and hashCode cover both values, count first.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.RoadType;

import java.util.List;

@SuppressWarnings("unused")
abstract class $AutoValue_RoadTypesListResponse extends RoadTypesListResponse {
  private final Integer count;

  private final List<RoadType> roadTypes;

  $AutoValue_RoadTypesListResponse(
      final Integer count,
      final List<RoadType> roadTypes) {
    // Count is checked before the list, so when both are missing the exception names count.
    if (count == null) {
      throw new NullPointerException("Null count");
    }
    this.count = count;
    if (roadTypes == null) {
      throw new NullPointerException("Null roadTypes");
    }
    this.roadTypes = roadTypes;
  }

  @Override
  public Integer count() {
    return count;
  }

  /**
   * Maps the "road_types" JSON key onto this list.
   */
  @SerializedName("road_types")
  @Override
  public List<RoadType> roadTypes() {
    return roadTypes;
  }

  @Override
  public String toString() {
    return "RoadTypesListResponse{"
        + "count=" + count
        + ", roadTypes=" + roadTypes
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RoadTypesListResponse) {
      final RoadTypesListResponse that = (RoadTypesListResponse) o;
      // Integer.equals compares values, so boxed counts with equal values match even when they are
      // different objects. The lists must also match in order.
      return this.count.equals(that.count())
          && this.roadTypes.equals(that.roadTypes());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Count is mixed in before the list, following the multiply-then-xor scheme used by the other
    // responses.
    h ^= this.count.hashCode();
    h *= 1000003;
    h ^= this.roadTypes.hashCode();
    return h;
  }
}
