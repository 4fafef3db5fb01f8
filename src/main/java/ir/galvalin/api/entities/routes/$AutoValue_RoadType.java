/*
 * Holds a road type's id, uri and name as an immutable value, rejecting null for each, with
 * equals, hashCode and toString built from all three fields. The id is mapped to the JSON key
 * "road_type_id".
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_RoadType extends RoadType {

  private final Integer roadTypeId;

  private final String uri;

  private final String name;

  /**
   * The arguments are checked in order, so if uri and name are both null the exception message is
   * "Null uri".
   */
  $AutoValue_RoadType(
      Integer roadTypeId,
      String uri,
      String name) {
    if (roadTypeId == null) {
      throw new NullPointerException("Null roadTypeId");
    }
    this.roadTypeId = roadTypeId;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @SerializedName("road_type_id")
  @Override
  public Integer roadTypeId() {
    return roadTypeId;
  }

  @Override
  public String uri() {
    return uri;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "RoadType{"
        + "roadTypeId=" + roadTypeId + ", "
        + "uri=" + uri + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any RoadType through its accessors; this side needs no null handling
    // because the constructor already rejected nulls.
    if (o instanceof RoadType) {
      RoadType that = (RoadType) o;
      return (this.roadTypeId.equals(that.roadTypeId()))
           && (this.uri.equals(that.uri()))
           && (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= roadTypeId.hashCode();
    h$ *= 1000003;
    h$ ^= uri.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    return h$;
  }

}
