/*
 * Holds four YesNo markers of how the current user stands toward a route, as an immutable value
 * with JSON key names on its accessors. The constructor rejects null for any of the four, so every
 * accessor returns a non-null YesNo. equals, hashCode and toString use all four fields in the same
 * order.
 */
package ir.galvalin.api.entities.routes.route;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;

abstract class $AutoValue_Flags extends Flags {

  private final YesNo isLikedByCurrentUser;
  private final YesNo isInFavorites;
  private final YesNo isRepostedByCurrentUser;
  private final YesNo isPassedByCurrentUser;

  /**
   * Checks and assignments alternate in parameter order, so the first null argument throws
   * NullPointerException naming it before later parameters are looked at.
   */
  $AutoValue_Flags(
      YesNo isLikedByCurrentUser,
      YesNo isInFavorites,
      YesNo isRepostedByCurrentUser,
      YesNo isPassedByCurrentUser) {
    if (isLikedByCurrentUser == null) {
      throw new NullPointerException("Null isLikedByCurrentUser");
    }
    this.isLikedByCurrentUser = isLikedByCurrentUser;
    if (isInFavorites == null) {
      throw new NullPointerException("Null isInFavorites");
    }
    this.isInFavorites = isInFavorites;
    if (isRepostedByCurrentUser == null) {
      throw new NullPointerException("Null isRepostedByCurrentUser");
    }
    this.isRepostedByCurrentUser = isRepostedByCurrentUser;
    if (isPassedByCurrentUser == null) {
      throw new NullPointerException("Null isPassedByCurrentUser");
    }
    this.isPassedByCurrentUser = isPassedByCurrentUser;
  }

  @SerializedName("is_liked")
  @Override
  public YesNo isLikedByCurrentUser() {
    return isLikedByCurrentUser;
  }

  /**
   * The key is is_favorited, whereas the accessor reads isInFavorites; JSON uses the key given
   * here.
   */
  @SerializedName("is_favorited")
  @Override
  public YesNo isInFavorites() {
    return isInFavorites;
  }

  @SerializedName("is_reposted")
  @Override
  public YesNo isRepostedByCurrentUser() {
    return isRepostedByCurrentUser;
  }

  @SerializedName("is_passed")
  @Override
  public YesNo isPassedByCurrentUser() {
    return isPassedByCurrentUser;
  }

  @Override
  public String toString() {
    return "Flags{"
        + "isLikedByCurrentUser=" + isLikedByCurrentUser + ", "
        + "isInFavorites=" + isInFavorites + ", "
        + "isRepostedByCurrentUser=" + isRepostedByCurrentUser + ", "
        + "isPassedByCurrentUser=" + isPassedByCurrentUser
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // No field can be null, so each comparison calls equals directly. Any Flags is accepted, with
    // the other side read through its accessors.
    if (o instanceof Flags) {
      Flags that = (Flags) o;
      return (this.isLikedByCurrentUser.equals(that.isLikedByCurrentUser()))
           && (this.isInFavorites.equals(that.isInFavorites()))
           && (this.isRepostedByCurrentUser.equals(that.isRepostedByCurrentUser()))
           && (this.isPassedByCurrentUser.equals(that.isPassedByCurrentUser()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs each field's hash in turn; no null branch is needed because
    // the constructor forbids nulls.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= isLikedByCurrentUser.hashCode();
    h$ *= 1000003;
    h$ ^= isInFavorites.hashCode();
    h$ *= 1000003;
    h$ ^= isRepostedByCurrentUser.hashCode();
    h$ *= 1000003;
    h$ ^= isPassedByCurrentUser.hashCode();
    return h$;
  }

}
