/*
 * Declares a track's comment, place and point totals as nullable Long accessors under the JSON
 * keys comment, place and point; typeAdapter supplies their Gson adapter.
 */
package ir.galvalin.api.entities.routes.track;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class Counters {

    @SerializedName("comment")
    public abstract Long commentCount();

    @SerializedName("place")
    public abstract Long placeCount();

    @SerializedName("point")
    public abstract Long pointCount();

    public static TypeAdapter<Counters> typeAdapter(Gson gson) {
        return new AutoValue_Counters.GsonTypeAdapter(gson);
    }
}
