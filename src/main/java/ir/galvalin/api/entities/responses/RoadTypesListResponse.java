/*
 * AutoValue value pairing a boxed Integer count with the list read from the road_types key. It
 * differs from RoadTypesResponse only by that count, and Gson uses the adapter from typeAdapter.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.RoadType;

import java.util.List;

@AutoValue
public abstract class RoadTypesListResponse {

    public static TypeAdapter<RoadTypesListResponse> typeAdapter(Gson gson) {
        return new AutoValue_RoadTypesListResponse.GsonTypeAdapter(gson);
    }

    public abstract Integer count();

    @SerializedName("road_types")
    public abstract List<RoadType> roadTypes();
}
