/*
 * AutoValue value holding a list of places, built by Gson through the adapter that typeAdapter
 * returns from the generated class.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import ir.galvalin.api.entities.routes.place.Place;

import java.util.List;

@AutoValue
public abstract class PlacesResponse {
    public static TypeAdapter<PlacesResponse> typeAdapter(Gson gson) {
        return new AutoValue_PlacesResponse.GsonTypeAdapter(gson);
    }

    public abstract List<Place> places();
}
