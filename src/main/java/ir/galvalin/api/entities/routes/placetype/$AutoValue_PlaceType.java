/*
 * Holds one place type as an immutable value of three properties, id, uri and name, each required
 * non-null; equality, hashing and the text form are computed from those three fields only.
 */
package ir.galvalin.api.entities.routes.placetype;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PlaceType extends PlaceType {

  private final Long placeTypeId;
  private final String uri;
  private final String name;

  $AutoValue_PlaceType(
      Long placeTypeId,
      String uri,
      String name) {
    // Each argument is checked in order, so the first null one is named in the
    // NullPointerException message, e.g. "Null uri".
    if (placeTypeId == null) {
      throw new NullPointerException("Null placeTypeId");
    }
    this.placeTypeId = placeTypeId;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @SerializedName("place_type_id")
  @Override
  public Long placeTypeId() {
    return placeTypeId;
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
    return "PlaceType{"
        + "placeTypeId=" + placeTypeId + ", "
        + "uri=" + uri + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PlaceType subclass and compares through its accessors rather than its fields.
    if (o instanceof PlaceType) {
      PlaceType that = (PlaceType) o;
      return (this.placeTypeId.equals(that.placeTypeId()))
           && (this.uri.equals(that.uri()))
           && (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Each field's hash is folded in by a multiply and then an XOR; the int product may wrap
    // around.
    h$ *= 1000003;
    h$ ^= placeTypeId.hashCode();
    h$ *= 1000003;
    h$ ^= uri.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    return h$;
  }

}
