/*
 * Immutable response wrapping one required list of Rating entries. equals, hashCode and toString
 * depend only on that list.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.routes.Rating;

import java.util.List;

@SuppressWarnings("unused")
abstract class $AutoValue_RatingsResponse extends RatingsResponse {
  private final List<Rating> ratings;

  $AutoValue_RatingsResponse(
      final List<Rating> ratings) {
    // A null list fails here with "Null ratings", so ratings() never returns null and the later
    // methods need no check.
    if (ratings == null) {
      throw new NullPointerException("Null ratings");
    }
    this.ratings = ratings;
  }

  @Override
  public List<Rating> ratings() {
    return ratings;
  }

  @Override
  public String toString() {
    return "RatingsResponse{"
        + "ratings=" + ratings
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RatingsResponse) {
      final RatingsResponse that = (RatingsResponse) o;
      // Any RatingsResponse with an element-by-element equal list in the same order counts as
      // equal.
      return this.ratings.equals(that.ratings());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1000003 xored with the list's hash.
    h ^= this.ratings.hashCode();
    return h;
  }
}
