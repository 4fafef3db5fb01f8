/*
 * AutoValue value that holds only a list of favorites. typeAdapter supplies the generated Gson
 * adapter, which is how Gson builds this abstract class.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import ir.galvalin.api.entities.Favorite;

import java.util.List;

@AutoValue
public abstract class FavoritesResponse {
    public static TypeAdapter<FavoritesResponse> typeAdapter(Gson gson) {
        return new AutoValue_FavoritesResponse.GsonTypeAdapter(gson);
    }

    public abstract List<Favorite> favorites();
}
