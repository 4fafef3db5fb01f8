/*
 * AutoValue value with just the road types list, read from the road_types key. Gson builds it
 * through the generated adapter that typeAdapter returns.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.RoadType;

import java.util.List;

@AutoValue
public abstract class RoadTypesResponse {
    public static TypeAdapter<RoadTypesResponse> typeAdapter(Gson gson) {
        return new AutoValue_RoadTypesResponse.GsonTypeAdapter(gson);
    }

    @SerializedName("road_types")
    public abstract List<RoadType> roadTypes();
}
