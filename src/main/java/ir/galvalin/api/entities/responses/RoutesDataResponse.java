/*
 * AutoValue value holding only the routes list. RoutesResponse carries the same routes plus
 * points, geo, media, users and road types. Gson uses the adapter from typeAdapter.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.route.Route;

import java.util.List;

@AutoValue
public abstract class RoutesDataResponse {
    public static TypeAdapter<RoutesDataResponse> typeAdapter(Gson gson) {
        return new AutoValue_RoutesDataResponse.GsonTypeAdapter(gson);
    }

    @SerializedName("routes")
    public abstract List<Route> routes();
}
