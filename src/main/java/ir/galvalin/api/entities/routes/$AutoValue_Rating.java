/*
 * Holds the five properties of a Rating as an immutable value. The constructor checks for nulls,
 * the accessors return the stored values, and equals, hashCode and toString use all five fields.
 * The @SerializedName annotations give the JSON names for three of the properties, and these match
 * the keys that the Gson adapter in AutoValue_Rating reads and writes.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;

abstract class $AutoValue_Rating extends Rating {

  private final String ratedUri;

  private final RatingType type;

  private final Float rating;

  private final Long voteCount;

  private final YesNo hasCurrentUserVoted;

  /**
   * Only ratedUri may be null. A null type, rating, voteCount or hasCurrentUserVoted throws
   * NullPointerException naming the first offending property in that order.
   */
  $AutoValue_Rating(
      String ratedUri,
      RatingType type,
      Float rating,
      Long voteCount,
      YesNo hasCurrentUserVoted) {
    this.ratedUri = ratedUri;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (rating == null) {
      throw new NullPointerException("Null rating");
    }
    this.rating = rating;
    if (voteCount == null) {
      throw new NullPointerException("Null voteCount");
    }
    this.voteCount = voteCount;
    if (hasCurrentUserVoted == null) {
      throw new NullPointerException("Null hasCurrentUserVoted");
    }
    this.hasCurrentUserVoted = hasCurrentUserVoted;
  }

  @SerializedName("uri")
  @Override
  public String ratedUri() {
    return ratedUri;
  }

  @Override
  public RatingType type() {
    return type;
  }

  @Override
  public Float rating() {
    return rating;
  }

  @SerializedName("count_votes")
  @Override
  public Long voteCount() {
    return voteCount;
  }

  @SerializedName("is_voted")
  @Override
  public YesNo hasCurrentUserVoted() {
    return hasCurrentUserVoted;
  }

  @Override
  public String toString() {
    return "Rating{"
        + "ratedUri=" + ratedUri + ", "
        + "type=" + type + ", "
        + "rating=" + rating + ", "
        + "voteCount=" + voteCount + ", "
        + "hasCurrentUserVoted=" + hasCurrentUserVoted
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Rating can be equal, not only this class, because the other side is read through its
    // accessors. ratedUri is compared null-safely since it is the one nullable field.
    if (o instanceof Rating) {
      Rating that = (Rating) o;
      return ((this.ratedUri == null) ? (that.ratedUri() == null) : this.ratedUri.equals(that.ratedUri()))
           && (this.type.equals(that.type()))
           && (this.rating.equals(that.rating()))
           && (this.voteCount.equals(that.voteCount()))
           && (this.hasCurrentUserVoted.equals(that.hasCurrentUserVoted()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
    // field's hash, with a null ratedUri adding 0; ratings that are equal by equals() therefore
    // get the same hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (ratedUri == null) ? 0 : ratedUri.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= rating.hashCode();
    h$ *= 1000003;
    h$ ^= voteCount.hashCode();
    h$ *= 1000003;
    h$ ^= hasCurrentUserVoted.hashCode();
    return h$;
  }

}
