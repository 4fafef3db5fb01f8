/*
 * Immutable AutoValue result of a track search: a required count plus optional lists of track
 * stats, tracks, media and users. The generated Gson type adapter from typeAdapter parses it.
 */
package ir.galvalin.api.entities.responses;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.track.Track;
import ir.galvalin.api.entities.routes.trackstats.TrackStats;

import java.util.List;

@AutoValue
public abstract class TrackSearchResponse {

    /**
     * count is not marked Nullable, so the generated constructor rejects a missing count with a
     * NullPointerException, while the lists below may be null.
     */
    public abstract Long count();

    @SerializedName("track_stats") @Nullable public abstract List<TrackStats> trackStats();

    @Nullable public abstract List<Track> tracks();

    @Nullable public abstract List<Media> media();

    @Nullable public abstract List<User> users();

    public static TypeAdapter<TrackSearchResponse> typeAdapter(Gson gson) {
        return new AutoValue_TrackSearchResponse.GsonTypeAdapter(gson);
    }
}
