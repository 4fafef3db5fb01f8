/*
 * Immutable AutoValue value holding the track id read from the track_id JSON key, with an
 * auto-value-gson adapter for Gson.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class TrackIdResponse {
    @SerializedName("track_id") public abstract Long id();

    public static TypeAdapter<TrackIdResponse> typeAdapter(Gson gson) {
        return new AutoValue_TrackIdResponse.GsonTypeAdapter(gson);
    }
}
