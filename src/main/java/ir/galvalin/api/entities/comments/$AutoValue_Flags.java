/*
 * Holds one required YesNo flag, whose accessor is annotated with the JSON key "is_liked". The
 * constructor refuses null, and equals, hashCode and toString depend only on that flag.
 */
package ir.galvalin.api.entities.comments;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;

@SuppressWarnings({"Immutable", "MutableMethod"})
abstract class $AutoValue_Flags extends Flags {

  private final YesNo isLikedByCurrentUser;

  $AutoValue_Flags(
      YesNo isLikedByCurrentUser) {
    if (isLikedByCurrentUser == null) {
      throw new NullPointerException("Null isLikedByCurrentUser");
    }
    this.isLikedByCurrentUser = isLikedByCurrentUser;
  }

  @SerializedName("is_liked")
  @Override
  public YesNo isLikedByCurrentUser() {
    return isLikedByCurrentUser;
  }

  @Override
  public String toString() {
    return "Flags{"
        + "isLikedByCurrentUser=" + isLikedByCurrentUser
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Flags) {
      Flags that = (Flags) o;
      // YesNo has exactly two constants, so this is true only when both sides hold the same one; Y
      // never equals N.
      return (this.isLikedByCurrentUser.equals(that.isLikedByCurrentUser()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.isLikedByCurrentUser.hashCode();
    return h$;
  }

}
