/*
 * Immutable response holding a required total count and a required list of favorites, with equals
 * and hashCode based on both values.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Favorite;

import java.util.List;

@SuppressWarnings("unused")
abstract class $AutoValue_FavoriteListResponse extends FavoriteListResponse {
  private final Long count;

  private final List<Favorite> favorites;

  $AutoValue_FavoriteListResponse(
      final Long count,
      final List<Favorite> favorites) {
    // Count is checked first, so when both arguments are null the exception names count.
    if (count == null) {
      throw new NullPointerException("Null count");
    }
    this.count = count;
    if (favorites == null) {
      throw new NullPointerException("Null favorites");
    }
    this.favorites = favorites;
  }

  @Override
  public Long count() {
    return count;
  }

  @Override
  public List<Favorite> favorites() {
    return favorites;
  }

  @Override
  public String toString() {
    return "FavoriteListResponse{"
        + "count=" + count
        + ", favorites=" + favorites
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FavoriteListResponse) {
      final FavoriteListResponse that = (FavoriteListResponse) o;
      // Long.equals compares values, so two separate Long objects both holding 7 are equal here.
      // The lists must match element by element in order.
      return this.count.equals(that.count())
          && this.favorites.equals(that.favorites());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-then-xor scheme over count and then favorites; swapping the two values would
    // usually change the hash.
    int h = 1;
    h *= 1000003;
    h ^= this.count.hashCode();
    h *= 1000003;
    h ^= this.favorites.hashCode();
    return h;
  }
}
