/*
 * Abstract rating entry for a rated uri: the kind of rating, its value, the vote count and a YesNo
 * voted flag, with a Gson adapter obtained from typeAdapter.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;

public abstract class Rating {

  public static TypeAdapter<Rating> typeAdapter(final Gson gson) {
    return new AutoValue_Rating.GsonTypeAdapter(gson);
  }

  @SerializedName("uri")
  public abstract String ratedUri();

  public abstract RatingType type();

  public abstract Float rating();

  @SerializedName("count_votes")
  public abstract Long voteCount();

  @SerializedName("is_voted")
  public abstract YesNo hasCurrentUserVoted();

}
