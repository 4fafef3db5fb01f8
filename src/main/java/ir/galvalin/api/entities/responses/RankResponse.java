/*
 * AutoValue value holding one boxed rank number, decoded by Gson through the generated adapter
 * from typeAdapter.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class RankResponse {
    public static TypeAdapter<RankResponse> typeAdapter(Gson gson) {
        return new AutoValue_RankResponse.GsonTypeAdapter(gson);
    }

    public abstract Long rank();
}
