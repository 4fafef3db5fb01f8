/*
 * Immutable response wrapping one required list of favorites; equals and hashCode depend only on
 * that list.
 */
package ir.galvalin.api.entities.responses;

import android.support.annotation.NonNull;

import ir.galvalin.api.entities.Favorite;

import java.util.List;

@SuppressWarnings("unused")
abstract class $AutoValue_FavoritesResponse extends FavoritesResponse {
  private final List<Favorite> favorites;

  $AutoValue_FavoritesResponse(
      final List<Favorite> favorites) {
    // Rejects null so that favorites() can honour its NonNull mark and equals and hashCode can
    // call it without a check.
    if (favorites == null) {
      throw new NullPointerException("Null favorites");
    }
    this.favorites = favorites;
  }

  @NonNull
  @Override
  public List<Favorite> favorites() {
    return favorites;
  }

  @Override
  public String toString() {
    return "FavoritesResponse{"
        + "favorites=" + favorites
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FavoritesResponse) {
      final FavoritesResponse that = (FavoritesResponse) o;
      // Any FavoritesResponse with an equal list is equal, including an empty list matching
      // another empty list.
      return this.favorites.equals(that.favorites());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With one field the result is 1000003 xored with the list's hash.
    h ^= this.favorites.hashCode();
    return h;
  }
}
