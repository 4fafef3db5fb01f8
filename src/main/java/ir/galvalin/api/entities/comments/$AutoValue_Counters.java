/*
 * Holds one required like count. The constructor throws NullPointerException on null, and equals
 * accepts any Counters whose likeCount() is equal.
 */
package ir.galvalin.api.entities.comments;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"Immutable", "MutableMethod"})
abstract class $AutoValue_Counters extends Counters {

  private final Long likeCount;

  $AutoValue_Counters(
      Long likeCount) {
    if (likeCount == null) {
      throw new NullPointerException("Null likeCount");
    }
    this.likeCount = likeCount;
  }

  @SerializedName("like")
  @Override
  public Long likeCount() {
    return likeCount;
  }

  @Override
  public String toString() {
    return "Counters{"
        + "likeCount=" + likeCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Counters) {
      Counters that = (Counters) o;
      return (this.likeCount.equals(that.likeCount()));
    }
    return false;
  }

  // With likeCount 5, Long's hash is 5, so the result is 1000003 ^ 5 = 1000006.
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.likeCount.hashCode();
    return h$;
  }

}
