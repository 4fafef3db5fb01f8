/*
 * AutoValue value carrying a single boxed point id read from the point_id key. Gson uses the
 * generated adapter from typeAdapter.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class PointIdResponse {
    public static TypeAdapter<PointIdResponse> typeAdapter(Gson gson) {
        return new AutoValue_PointIdResponse.GsonTypeAdapter(gson);
    }

    @SerializedName("point_id")
    public abstract Long pointId();
}
