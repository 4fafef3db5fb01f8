/*
 * AutoValue value holding a list of ratings. typeAdapter returns the generated adapter through
 * which Gson reads and writes it.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import ir.galvalin.api.entities.routes.Rating;

import java.util.List;

@AutoValue
public abstract class RatingsResponse {
    public static TypeAdapter<RatingsResponse> typeAdapter(Gson gson) {
        return new AutoValue_RatingsResponse.GsonTypeAdapter(gson);
    }

    public abstract List<Rating> ratings();
}
