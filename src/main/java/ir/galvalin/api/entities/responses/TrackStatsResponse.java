/*
 * Immutable AutoValue wrapper for the list under the track_stats JSON key, read through the
 * generated Gson type adapter.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.trackstats.TrackStats;

import java.util.List;

@AutoValue public abstract class TrackStatsResponse {
    /**
     * Not marked Nullable, so a response without track_stats fails in the generated constructor.
     */
    @SerializedName("track_stats") public abstract List<TrackStats> trackStats();

    public static TypeAdapter<TrackStatsResponse> typeAdapter(Gson gson) {
        return new AutoValue_TrackStatsResponse.GsonTypeAdapter(gson);
    }
}
