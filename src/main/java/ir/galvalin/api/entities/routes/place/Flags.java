/*
 * Immutable value type holding one YesNo bound to the JSON key "is_favorited"; typeAdapter returns
 * the Gson adapter that converts it.
 */
package ir.galvalin.api.entities.routes.place;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;

@AutoValue
public abstract class Flags {

  @SerializedName("is_favorited")
  public abstract YesNo isInFavorites();


  public static TypeAdapter<Flags> typeAdapter(Gson gson) {
    return new AutoValue_Flags.GsonTypeAdapter(gson);
  }
}
