/*
 * Holds a route's engagement counts and its four ratings as one immutable value, with a JSON key
 * name on each accessor. The constructor takes all ten values in a fixed order and rejects null
 * for every field except placeCount and pointCount. It stores them in final fields that the
 * accessors return unchanged. equals, hashCode and toString walk the same ten fields in that same
 * order, so instances with equal fields compare equal and hash alike.
 */
package ir.galvalin.api.entities.routes.route;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract, so only a subclass can be instantiated; it supplies the accessors that Counters
 * declares plus the value methods.
 */
abstract class $AutoValue_Counters extends Counters {

  private final Long likeCount;
  private final Long addedToFavoritesCount;
  private final Long commentCount;
  private final Long repostCount;
  /**
   * placeCount and pointCount are the only fields allowed to be null; equals treats two nulls as
   * equal and hashCode adds 0 for a null.
   */
  private final Long placeCount;
  private final Long pointCount;
  private final Double surfaceRating;
  private final Double sceneryRating;
  private final Double difficultyRating;
  private final Double overallRating;

  /**
   * Each check runs just before its own assignment and in parameter order. A null argument
   * therefore throws NullPointerException naming that parameter and no instance is created; with
   * several nulls the message names the first one.
   */
  $AutoValue_Counters(
      Long likeCount,
      Long addedToFavoritesCount,
      Long commentCount,
      Long repostCount,
      Long placeCount,
      Long pointCount,
      Double surfaceRating,
      Double sceneryRating,
      Double difficultyRating,
      Double overallRating) {
    if (likeCount == null) {
      throw new NullPointerException("Null likeCount");
    }
    this.likeCount = likeCount;
    if (addedToFavoritesCount == null) {
      throw new NullPointerException("Null addedToFavoritesCount");
    }
    this.addedToFavoritesCount = addedToFavoritesCount;
    if (commentCount == null) {
      throw new NullPointerException("Null commentCount");
    }
    this.commentCount = commentCount;
    if (repostCount == null) {
      throw new NullPointerException("Null repostCount");
    }
    this.repostCount = repostCount;
    this.placeCount = placeCount;
    this.pointCount = pointCount;
    if (surfaceRating == null) {
      throw new NullPointerException("Null surfaceRating");
    }
    this.surfaceRating = surfaceRating;
    if (sceneryRating == null) {
      throw new NullPointerException("Null sceneryRating");
    }
    this.sceneryRating = sceneryRating;
    if (difficultyRating == null) {
      throw new NullPointerException("Null difficultyRating");
    }
    this.difficultyRating = difficultyRating;
    if (overallRating == null) {
      throw new NullPointerException("Null overallRating");
    }
    this.overallRating = overallRating;
  }

  /**
   * The JSON key comes from the annotation, not from the method name, so renaming the accessor
   * leaves the key "like" unchanged.
   */
  @SerializedName("like")
  @Override
  public Long likeCount() {
    return likeCount;
  }

  @SerializedName("favorite")
  @Override
  public Long addedToFavoritesCount() {
    return addedToFavoritesCount;
  }

  @SerializedName("comment")
  @Override
  public Long commentCount() {
    return commentCount;
  }

  @SerializedName("repost")
  @Override
  public Long repostCount() {
    return repostCount;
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

  @SerializedName("rating_surface")
  @Override
  public Double surfaceRating() {
    return surfaceRating;
  }

  /**
   * The scenery rating is keyed rating_beauty, so this is the one accessor whose key shares no
   * word with its name.
   */
  @SerializedName("rating_beauty")
  @Override
  public Double sceneryRating() {
    return sceneryRating;
  }

  @SerializedName("rating_difficulty")
  @Override
  public Double difficultyRating() {
    return difficultyRating;
  }

  /**
   * The overall rating uses the bare key rating, separate from the three rating_ keys above.
   */
  @SerializedName("rating")
  @Override
  public Double overallRating() {
    return overallRating;
  }

  /**
   * Prints all ten fields in constructor order; a null placeCount or pointCount shows as null.
   */
  @Override
  public String toString() {
    return "Counters{"
        + "likeCount=" + likeCount + ", "
        + "addedToFavoritesCount=" + addedToFavoritesCount + ", "
        + "commentCount=" + commentCount + ", "
        + "repostCount=" + repostCount + ", "
        + "placeCount=" + placeCount + ", "
        + "pointCount=" + pointCount + ", "
        + "surfaceRating=" + surfaceRating + ", "
        + "sceneryRating=" + sceneryRating + ", "
        + "difficultyRating=" + difficultyRating + ", "
        + "overallRating=" + overallRating
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Counters is accepted, not just this class, and the other side is read through its
    // accessors. The ratings compare with Double.equals, so NaN equals NaN while 0.0 and -0.0
    // differ.
    if (o instanceof Counters) {
      Counters that = (Counters) o;
      return (this.likeCount.equals(that.likeCount()))
           && (this.addedToFavoritesCount.equals(that.addedToFavoritesCount()))
           && (this.commentCount.equals(that.commentCount()))
           && (this.repostCount.equals(that.repostCount()))
           && ((this.placeCount == null) ? (that.placeCount() == null) : this.placeCount.equals(that.placeCount()))
           && ((this.pointCount == null) ? (that.pointCount() == null) : this.pointCount.equals(that.pointCount()))
           && (this.surfaceRating.equals(that.surfaceRating()))
           && (this.sceneryRating.equals(that.sceneryRating()))
           && (this.difficultyRating.equals(that.difficultyRating()))
           && (this.overallRating.equals(that.overallRating()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in order, multiplies by 1000003 and then XORs in that
    // field's hash, with int overflow wrapping. For likeCount = 5 the first step gives 1 * 1000003
    // = 1000003, and 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= likeCount.hashCode();
    h$ *= 1000003;
    h$ ^= addedToFavoritesCount.hashCode();
    h$ *= 1000003;
    h$ ^= commentCount.hashCode();
    h$ *= 1000003;
    h$ ^= repostCount.hashCode();
    h$ *= 1000003;
    // A null adds 0 here, which matches equals treating two nulls as equal.
    h$ ^= (placeCount == null) ? 0 : placeCount.hashCode();
    h$ *= 1000003;
    h$ ^= (pointCount == null) ? 0 : pointCount.hashCode();
    h$ *= 1000003;
    h$ ^= surfaceRating.hashCode();
    h$ *= 1000003;
    h$ ^= sceneryRating.hashCode();
    h$ *= 1000003;
    h$ ^= difficultyRating.hashCode();
    h$ *= 1000003;
    h$ ^= overallRating.hashCode();
    return h$;
  }

}
