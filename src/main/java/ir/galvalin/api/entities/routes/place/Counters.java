/*
 * Immutable value type holding a rating and a count of additions to favorites, the count bound to
 * the JSON key "favorite"; typeAdapter supplies its Gson adapter.
 */
package ir.galvalin.api.entities.routes.place;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Counters {

  public abstract Double rating();


  @SerializedName("favorite")
  public abstract Long addedToFavoritesCount();


  public static TypeAdapter<Counters> typeAdapter(Gson gson) {
    return new AutoValue_Counters.GsonTypeAdapter(gson);
  }
}
