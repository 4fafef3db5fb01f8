/*
 * Abstract value type for a route's tallies, held as Long counts, and its ratings, held as Double
 * values. @SerializedName ties each accessor to its JSON key, such as favorite for
 * addedToFavoritesCount and rating_beauty for sceneryRating. typeAdapter hands Gson the matching
 * adapter.
 */
package ir.galvalin.api.entities.routes.route;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class Counters {

	@SerializedName("point")
	public abstract Long pointCount();

	@SerializedName("place")
	public abstract Long placeCount();

	@SerializedName("like")
	public abstract Long likeCount();

	@SerializedName("favorite")
	public abstract Long addedToFavoritesCount();

	@SerializedName("repost")
	public abstract Long repostCount();

	@SerializedName("comment")
	public abstract Long commentCount();

	@SerializedName("rating_beauty")
	public abstract Double sceneryRating();

	@SerializedName("rating_surface")
	public abstract Double surfaceRating();

	@SerializedName("rating_difficulty")
	public abstract Double difficultyRating();

	@SerializedName("rating")
	public abstract Double overallRating();

	/**
	 * Returns a new adapter, bound to the given Gson, on each call.
	 */
	public static TypeAdapter<Counters> typeAdapter(Gson gson) {
		return new AutoValue_Counters.GsonTypeAdapter(gson);
	}

}
