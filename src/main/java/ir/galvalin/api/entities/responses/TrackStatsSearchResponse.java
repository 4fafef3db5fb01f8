/*
 * Immutable AutoValue search result carrying a total count and the track_stats list. Both are
 * required, so the generated constructor rejects null for either when the Gson adapter builds the
 * value.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.trackstats.TrackStats;

import java.util.List;

@AutoValue
public abstract class TrackStatsSearchResponse {
    public abstract Long count();

    @SerializedName("track_stats")
    public abstract List<TrackStats> trackStats();

    public static TypeAdapter<TrackStatsSearchResponse> typeAdapter(Gson gson) {
        return new AutoValue_TrackStatsSearchResponse.GsonTypeAdapter(gson);
    }
}
