/*
 * Favorite is an immutable AutoValue record of a uri, a count and an is_favorited YesNo flag.
 * typeAdapter supplies the Gson adapter that builds instances from JSON.
 */
package ir.galvalin.api.entities;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Favorite {
    public abstract String uri();
    public abstract Long count();
    @SerializedName("is_favorited")
    public abstract YesNo isFavorited();

    public static TypeAdapter<Favorite> typeAdapter(Gson gson) {
        return new AutoValue_Favorite.GsonTypeAdapter(gson);
    }
}
