/*
 * Immutable Flags wrapping one required YesNo value, isInFavorites, with value-based equals and
 * hashCode.
 */
package ir.galvalin.api.entities.routes.place;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;

abstract class $AutoValue_Flags extends Flags {

  private final YesNo isInFavorites;

  $AutoValue_Flags(
      YesNo isInFavorites) {
    // Null is refused here, so equals and hashCode can call methods on the field directly.
    if (isInFavorites == null) {
      throw new NullPointerException("Null isInFavorites");
    }
    this.isInFavorites = isInFavorites;
  }

  @SerializedName("is_favorited")
  @Override
  public YesNo isInFavorites() {
    return isInFavorites;
  }

  @Override
  public String toString() {
    return "Flags{"
        + "isInFavorites=" + isInFavorites
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Flags) {
      Flags that = (Flags) o;
      return (this.isInFavorites.equals(that.isInFavorites()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a single field, the hash is just 1000003 XOR the value's hash, without the multiply
    // step used between fields.
    int h = 1000003;
    h ^= isInFavorites.hashCode();
    return h;
  }

}
