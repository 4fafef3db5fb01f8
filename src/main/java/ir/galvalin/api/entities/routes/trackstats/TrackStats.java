/*
 * Public abstract value type for track statistics. Callers read fields through the accessors and
 * get a Gson adapter from typeAdapter, which returns a new adapter on each call; that adapter
 * takes its cached sub-adapters from the given Gson.
 */
package ir.galvalin.api.entities.routes.trackstats;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.Metrics;

public abstract class TrackStats {

	@SerializedName("track_stat_id")
	public abstract Long trackStatId();

	@SerializedName("track_id")
	public abstract long trackId();

	@SerializedName("route_id")
	public abstract long routeId();

	@SerializedName("user_id")
	public abstract long userId();

	public abstract Long rank();

	@SerializedName("date")
	public abstract Long timestamp();

	public abstract Metrics metrics();

	public static TypeAdapter<TrackStats> typeAdapter (Gson gson) {
		return new AutoValue_TrackStats.GsonTypeAdapter(gson);
	}

}
