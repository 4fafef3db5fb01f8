/*
 * AutoValue value type wrapping a route id read from the "route_id" key, with its Gson adapter
 * generated by AutoValue.
 */
package ir.galvalin.api.entities;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class RouteIdData {

    @SerializedName("route_id")
    public abstract Long routeId();

    public static TypeAdapter<RouteIdData> typeAdapter(Gson gson) {
        return new AutoValue_RouteIdData.GsonTypeAdapter(gson);
    }
}
