/*
 * Holds three counts as one immutable value whose accessors carry Gson JSON names ("place",
 * "point", "comment"), while equals, hashCode and toString all read the same three fields.
 */
package ir.galvalin.api.entities.routes.track;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Counters extends Counters {

  private final Long placeCount;
  private final Long pointCount;
  private final Long commentCount;

  $AutoValue_Counters(
      Long placeCount,
      Long pointCount,
      Long commentCount) {
    this.placeCount = placeCount;
    this.pointCount = pointCount;
    // Only the comment count is required; the place and point counts may be null, and equals and
    // hashCode treat null on both sides as equal.
    if (commentCount == null) {
      throw new NullPointerException("Null commentCount");
    }
    this.commentCount = commentCount;
  }

  @SerializedName("place")
  @Override
  public Long placeCount() {
    return placeCount;
  }

  @SerializedName("point")
  @Override
  public Long pointCount() {
    return pointCount;
  }

  @SerializedName("comment")
  @Override
  public Long commentCount() {
    return commentCount;
  }

  @Override
  public String toString() {
    return "Counters{"
        + "placeCount=" + placeCount + ", "
        + "pointCount=" + pointCount + ", "
        + "commentCount=" + commentCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any Counters implementation holding the
    // same three values counts as equal to this one.
    if (o instanceof Counters) {
      Counters that = (Counters) o;
      return ((this.placeCount == null) ? (that.placeCount() == null) : this.placeCount.equals(that.placeCount()))
           && ((this.pointCount == null) ? (that.pointCount() == null) : this.pointCount.equals(that.pointCount()))
           && (this.commentCount.equals(that.commentCount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies by 1000003 and XORs in the next field's hash, with null as 0, so field
    // order affects the result: with placeCount 5, h goes 1 → 1000003 → 1000003 ^ 5 = 1000006
    // before the next multiply.
    h *= 1000003;
    h ^= (placeCount == null) ? 0 : this.placeCount.hashCode();
    h *= 1000003;
    h ^= (pointCount == null) ? 0 : this.pointCount.hashCode();
    h *= 1000003;
    h ^= this.commentCount.hashCode();
    return h;
  }

}
