/*
 * Immutable response holding a single required point id. The accessor carries the "point_id" key
 * name, and equality is by that id's value.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
abstract class $AutoValue_PointIdResponse extends PointIdResponse {
  private final Long pointId;

  $AutoValue_PointIdResponse(
      final Long pointId) {
    // A response without an id fails here with "Null pointId", so pointId() never returns null.
    if (pointId == null) {
      throw new NullPointerException("Null pointId");
    }
    this.pointId = pointId;
  }

  /**
   * The annotation names the JSON key for this value; without it the key would not match
   * "point_id".
   */
  @SerializedName("point_id")
  @Override
  public Long pointId() {
    return pointId;
  }

  @Override
  public String toString() {
    return "PointIdResponse{"
        + "pointId=" + pointId
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PointIdResponse) {
      final PointIdResponse that = (PointIdResponse) o;
      // Compares Long values, so ids 42 and 42 in separate objects are equal.
      return this.pointId.equals(that.pointId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.pointId.hashCode();
    return h;
  }
}
