/*
 * Immutable Counters holding a favourites count and a rating, both required; equals and hashCode
 * compare and combine the two values.
 */
package ir.galvalin.api.entities.routes.place;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Counters extends Counters {

  private final Long addedToFavoritesCount;
  private final Double rating;

  $AutoValue_Counters(
      Long addedToFavoritesCount,
      Double rating) {
    // Null is rejected at construction, which is why equals and hashCode below call methods on
    // both fields without checks.
    if (addedToFavoritesCount == null) {
      throw new NullPointerException("Null addedToFavoritesCount");
    }
    this.addedToFavoritesCount = addedToFavoritesCount;
    if (rating == null) {
      throw new NullPointerException("Null rating");
    }
    this.rating = rating;
  }

  @SerializedName("favorite")
  @Override
  public Long addedToFavoritesCount() {
    return addedToFavoritesCount;
  }

  @Override
  public Double rating() {
    return rating;
  }

  @Override
  public String toString() {
    return "Counters{"
        + "addedToFavoritesCount=" + addedToFavoritesCount + ", "
        + "rating=" + rating
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Counters subclass and compares through its accessors rather than its fields.
    if (o instanceof Counters) {
      Counters that = (Counters) o;
      return (this.addedToFavoritesCount.equals(that.addedToFavoritesCount()))
           && (this.rating.equals(that.rating()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1000003 and XORs in the count's hash. It then multiplies by 1000003, wrapping
    // silently on int overflow, and XORs in the rating's hash.
    int h = 1000003;
    h ^= addedToFavoritesCount.hashCode();
    h *= 1000003;
    h ^= rating.hashCode();
    return h;
  }

}
