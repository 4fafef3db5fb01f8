/*
 * AutoValue value of a favorites list together with a boxed count. It is read and written by Gson
 * through the adapter from typeAdapter, and unlike FavoritesResponse it carries that count.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import ir.galvalin.api.entities.Favorite;

import java.util.List;

@AutoValue
public abstract class FavoriteListResponse {
    public static TypeAdapter<FavoriteListResponse> typeAdapter(Gson gson) {
        return new AutoValue_FavoriteListResponse.GsonTypeAdapter(gson);
    }

    public abstract List<Favorite> favorites();

    public abstract Long count();
}
