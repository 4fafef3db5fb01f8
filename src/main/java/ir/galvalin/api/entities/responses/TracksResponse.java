/*
 * Immutable AutoValue response bundling tracks with their stats and routes, the bikes, models and
 * vendors they reference, and a count. The generated Gson type adapter parses all of it.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.api.entities.routes.track.Track;
import ir.galvalin.api.entities.routes.trackstats.TrackStats;

import java.util.List;

@AutoValue public abstract class TracksResponse {
    public static TypeAdapter<TracksResponse> typeAdapter(Gson gson) {
        return new AutoValue_TracksResponse.GsonTypeAdapter(gson);
    }

    public abstract List<Bike> bikes();

    /**
     * A primitive long, so unlike the list properties it gets no null check and can never be null.
     */
    public abstract long count();

    public abstract List<Model> models();

    public abstract List<Route> routes();

    @SerializedName("track_stats")
    public abstract List<TrackStats> trackStats();

    public abstract List<Track> tracks();

    public abstract List<Vendor> vendors();

}
