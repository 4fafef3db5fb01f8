/*
 * Abstract value type with four YesNo flags, keyed in JSON as is_liked, is_passed, is_favorited
 * and is_reposted; typeAdapter returns a new adapter bound to the given Gson.
 */
package ir.galvalin.api.entities.routes.route;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;

public abstract class Flags {

	@SerializedName("is_liked")
	public abstract YesNo isLikedByCurrentUser();

	@SerializedName("is_passed")
	public abstract YesNo isPassedByCurrentUser();

	@SerializedName("is_favorited")
	public abstract YesNo isInFavorites();

	@SerializedName("is_reposted")
	public abstract YesNo isRepostedByCurrentUser();

	public static TypeAdapter<Flags> typeAdapter(Gson gson) {
		return new AutoValue_Flags.GsonTypeAdapter(gson);
	}

}
