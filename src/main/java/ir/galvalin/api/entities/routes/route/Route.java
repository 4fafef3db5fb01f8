/*
 * Abstract route model read from JSON. It holds ids, text, lists of related ids, the path as
 * nested Coordinates lists, YesNo state, and nested Counters, Flags, Distance and Metrics values.
 * Accessors without @SerializedName use their own names as keys, matching the adapter in
 * AutoValue_Route. Two helpers turn the nested Distance into a kilometre figure and a Joda
 * Duration, and each returns null whenever a value it needs is missing.
 */
package ir.galvalin.api.entities.routes.route;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.Metrics;

import java.util.List;

import org.joda.time.Duration;

public abstract class Route {

	// region Fields

	@SerializedName("route_id")
	public abstract Long routeId();

	public abstract String uri();

	@SerializedName("user_id")
	public abstract Long userId();

	@SerializedName("date")
	public abstract Long creationDate();

	public abstract String name();

	public abstract String description();

	@SerializedName("geo_ids")
	public abstract List<Long> geoIds();

	@SerializedName("road_type_ids")
	public abstract List<Long> roadTypeIds();

	@SerializedName("media_ids")
	public abstract List<Long> mediaIds();

	@SerializedName("group_addr_uris")
	public abstract List<String> groupUris();

	@SerializedName("point_ids")
	public abstract List<Long> pointIds();

	@SerializedName("place_ids")
	public abstract List<Long> placeIds();

	@SerializedName("ways")
	public abstract List<List<Coordinates>> ways();

	@SerializedName("is_private")
	public abstract YesNo isPrivate();

	@SerializedName("is_published")
	public abstract YesNo isPublished();

	public abstract Counters counters();

	public abstract Flags flags();

	public abstract Distance distance();

	@SerializedName("start_user_distance")
	public abstract List<Distance> startUserDistance();

	public abstract Metrics stats();

	// endregion

	// region Transformations

	public Float getOverallDistanceKm() {
		// Divides by 1000 in float arithmetic so fractions survive: 12345 gives 12.345, whereas
		// integer division would give 12.
		Distance d = distance();
		if (d == null) {
			return null;
		}
		Integer di = d.distance();
		if (di == null) {
			return null;
		}
		return di / 1000f;
	}

	public Duration getOverallDuration() {
		// Treats duration() as whole seconds: 90 becomes a Duration of 90000 milliseconds.
		Distance d = distance();
		if (d == null) {
			return null;
		}
		Integer di = d.duration();
		if (di == null) {
			return null;
		}
		return Duration.standardSeconds(di);
	}

	// endregion

	// region TypeAdapter

	public static TypeAdapter<Route> typeAdapter(Gson gson) {
		// A new adapter on each call, tied to the given Gson.
		return new AutoValue_Route.GsonTypeAdapter(gson);
	}

	// endregion

}
