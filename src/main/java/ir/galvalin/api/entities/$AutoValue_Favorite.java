/*
 * Immutable favorite record holding an optional uri, a required count and a required yes/no flag.
 * The constructor rejects a null count or flag, so equals and hashCode only need to guard uri
 * against null.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Favorite extends Favorite {

  private final String uri;
  private final Long count;
  private final YesNo isFavorited;

  $AutoValue_Favorite(
      String uri,
      Long count,
      YesNo isFavorited) {
    // uri is left unchecked and may be null; the other two throw NullPointerException naming the
    // field.
    this.uri = uri;
    if (count == null) {
      throw new NullPointerException("Null count");
    }
    this.count = count;
    if (isFavorited == null) {
      throw new NullPointerException("Null isFavorited");
    }
    this.isFavorited = isFavorited;
  }

  @Override
  public String uri() {
    return uri;
  }

  @Override
  public Long count() {
    return count;
  }

  /**
   * Maps this property to the snake_case JSON key is_favorited.
   */
  @SerializedName("is_favorited")
  @Override
  public YesNo isFavorited() {
    return isFavorited;
  }

  @Override
  public String toString() {
    return "Favorite{"
        + "uri=" + uri + ", "
        + "count=" + count + ", "
        + "isFavorited=" + isFavorited
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Favorite) {
      Favorite that = (Favorite) o;
      return ((this.uri == null) ? (that.uri() == null) : this.uri.equals(that.uri()))
           && (this.count.equals(that.count()))
           && (this.isFavorited.equals(that.isFavorited()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before each field's hash is XORed in, so field order affects the
    // result; a null uri adds 0.
    int h = 1;
    h *= 1000003;
    h ^= (uri == null) ? 0 : this.uri.hashCode();
    h *= 1000003;
    h ^= this.count.hashCode();
    h *= 1000003;
    h ^= this.isFavorited.hashCode();
    return h;
  }

}
