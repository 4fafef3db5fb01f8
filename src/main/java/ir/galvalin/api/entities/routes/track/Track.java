/*
 * Declares the read-only shape of a track as carried in JSON: ids, references, status flags,
 * counters and distance lists, each as a nullable accessor. The SerializedName annotations record
 * the JSON keys, and typeAdapter hands Gson the adapter that reads and writes those keys.
 */
package ir.galvalin.api.entities.routes.track;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.RouteTrackStatus;

import java.util.List;

public abstract class Track {

    @SerializedName("track_id")
    public abstract Long trackId();
    /**
     * With no annotation here, the adapter uses the key uri, the same as the accessor name.
     */
    public abstract String uri();

    @SerializedName("route_id")
    public abstract Long routeId();

    @SerializedName("bike_id")
    public abstract Long bikeId();

    @SerializedName("user_id")
    public abstract Long userId();

    /**
     * Read from and written to the key date, not timestamp.
     */
    @SerializedName("date")
    public abstract Long timestamp();

    @SerializedName("track_stat_id")
    public abstract Long trackStatId();

    @SerializedName("media_ids")
    public abstract List<Long> mediaIds();

    @SerializedName("group_addr_uris")
    public abstract List<String> groupUris();

    @SerializedName("point_ids")
    public abstract List<Long> pointIds();

    @SerializedName("place_ids")
    public abstract List<Long> placeIds();

    public abstract RouteTrackStatus status();

    @SerializedName("is_passed")
    public abstract YesNo isPassed();

    @SerializedName("is_published")
    public abstract YesNo isPublished();

    public abstract Counters counters();

    public abstract List<Distance> distance();

    @SerializedName("start_user_distance")
    public abstract List<Distance> startUserDistance();

    /**
     * Gives Gson the adapter for Track, bound to the Gson instance whose adapters it reuses for
     * the field types.
     */
    public static TypeAdapter<Track> typeAdapter(Gson gson) {
        return new AutoValue_Track.GsonTypeAdapter(gson);
    }

}
